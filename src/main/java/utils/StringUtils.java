/*
 * Form-encodes text for URLs, so "a b&c" becomes "a+b%26c".
 */
package utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    /**
     * URL-encodes the text as UTF-8.
     */
    public static String encodeString(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this only rethrows the checked exception as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
