// Stand-in for the obfuscator's runtime string decryptor. It hides the SDK's own strings, so no key
// is applied here: the given bytes come back as text as they are (empty for every call in the SDK).
package strings;

import java.nio.charset.StandardCharsets;

public class StringDecryptor {

    public static String decrypt(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
