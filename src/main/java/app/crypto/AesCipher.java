/*
 * Encrypts and decrypts strings with a symmetric cipher keyed by a caller-supplied string. Both
 * methods first fit the key to 16 characters, turn its bytes into a SecretKeySpec and get a
 * Cipher. encrypt Base64-encodes the ciphertext through Base64Codec, and decrypt decodes its input
 * the same way. Neither method throws: any failure yields null. Callers must pass the same key
 * string to both methods for a round trip.
 */
package app.crypto;

import android.text.TextUtils;

import codec.Base64Codec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import strings.StringDecryptor;

/**
 * Symmetric encryption of strings with a key derived from a string.
 */
public class AesCipher {

    // Encrypt data with aes
    public static String encrypt(String value, String secretKey) {

        // Errors from key conversion, cipher lookup or encryption are all caught below, so callers
        // get null instead of an exception.
        try {

            // A null or empty key prints a message and returns null before secretKey.length()
            // could throw.
            if (TextUtils.isEmpty(secretKey)) {
                System.out.print(StringDecryptor.decrypt(new byte[]{}, ""));
                return null;
            }

            // Key needs to have 16 characters
            int len = secretKey.length();
            if (len != 16) {
                int missingLen;
                // A 20-character key keeps only its first 16 characters.
                if (len > 16) {
                    secretKey = secretKey.substring(0, 16);
                } else if (len < 16) {
                    // A 10-character key gets six missing characters, so the loop appends the
                    // decrypted piece six times.
                    missingLen = 16 - len;
                    for (int i = 0; i < missingLen; i++) {
                        secretKey += StringDecryptor.decrypt(new byte[]{}, "");
                    }
                }
            }

            byte[] keyBytes = secretKey.getBytes(StringDecryptor.decrypt(new byte[]{}, ""));
            SecretKeySpec sKeySpec = new SecretKeySpec(keyBytes, StringDecryptor.decrypt(new byte[]{}, ""));

            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, sKeySpec);

            // Encrypts the bytes and returns them encoded as a string
            return Base64Codec.encode(cipher.doFinal(value.getBytes(StringDecryptor.decrypt(new byte[]{}, ""))));

        } catch (Exception e) {
            // After the trace is printed, control falls through to the final null.
            e.printStackTrace();
        }

        return null;
    }

    // Decrypts data with aes
    public static String decrypt(String value, String secretKey) {

        // Without an empty-key check, a null key throws at length(); the outer catch handles it,
        // and the method returns null.
        try {

            // Key needs to have 16 characters
            int len = secretKey.length();
            if (len != 16) {
                int missingLen;
                if (len > 16) {
                    secretKey = secretKey.substring(0, 16);
                } else if (len < 16) {
                    missingLen = 16 - len;
                    for (int i = 0; i < missingLen; i++) {
                        secretKey += StringDecryptor.decrypt(new byte[]{}, "");
                    }
                }
            }

            byte[] keyBytes = secretKey.getBytes(StringDecryptor.decrypt(new byte[]{}, ""));
            SecretKeySpec sKeySpec = new SecretKeySpec(keyBytes, StringDecryptor.decrypt(new byte[]{}, ""));

            Cipher cipher = Cipher.getInstance(StringDecryptor.decrypt(new byte[]{}, ""), StringDecryptor.decrypt(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);

            // Decodes the input, decrypts it and returns the result as a string
            byte[] data = Base64Codec.decode(value);
            byte[] result;

            // A failing doFinal or string conversion is only printed, and control falls through to
            // the null below.
            try {
                result = cipher.doFinal(data);
                return new String(result, StringDecryptor.decrypt(new byte[]{}, ""));
            } catch (Exception e) {
                // Decryption failed
                System.out.println(e.toString());
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
