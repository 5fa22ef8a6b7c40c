/*
 * Shows how far the two crypto helpers get: AES encryption returns null instead of throwing, and
 * KeystoreCrypto cannot be created at all.
 */
package app.crypto;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Past an empty key both stop at hidden strings (charset, cipher names, key alias).
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoTest {

    @Test
    public void aesEmptyKeyGivesNull_aKeyStopsAtHiddenNames() {
        assertNull(AesCipher.encrypt("secret", ""));
        assertNull(AesCipher.encrypt("secret", "0123456789abcdef"));
    }

    @Test
    public void keystoreCryptoStopsAtHiddenKeyAlias() {
        // The failure comes from KeystoreCrypto's static initialiser, so Java wraps it in
        // ExceptionInInitializerError, and any later use of the class in this JVM fails with
        // NoClassDefFoundError.
        Throwable e = assertThrows(ExceptionInInitializerError.class,
                () -> KeystoreCrypto.getInstance(RuntimeEnvironment.getApplication()));
        assertEquals("keystoreAlias must not be empty", e.getCause().getMessage());
    }
}
