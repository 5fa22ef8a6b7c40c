// Stand-in for the obfuscator's runtime string decoder. It hides the SDK's own strings, so no key
// is applied here: the given bytes come back as text as they are (empty for every call in the SDK).
package text;

import java.nio.charset.StandardCharsets;

public class StringDecoder {

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
