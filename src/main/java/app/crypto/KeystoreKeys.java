package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import strings.StringDecryptor;

/**
 * Handles building of {@link KeyGenParameterSpec}s and the creation of their keys.
 */
@RequiresApi(api = 23)
public final class KeystoreKeys {

    /**
     * Number of bits for new keys
     */
    private static final int keySize = 256;

    /**
     * Keystore type, also used as key generator provider
     */
    private static String keystoreProvider = "";

    static final String keyAlias;

    /**
     * Alias used by {@link #createDefaultSpec()}
     */
    static String defaultAlias = "";

    /**
     * Defines the default key specification to be used for app keys
     */
    public @NonNull final static KeyGenParameterSpec defaultKeySpec;

    static {

        // Decrypt the field strings
        keystoreProvider = StringDecryptor.decrypt(new byte[]{}, "");
        keyAlias = StringDecryptor.decrypt(new byte[]{}, "");
        defaultAlias = StringDecryptor.decrypt(new byte[]{}, "");

        // Create default keyspec
        defaultKeySpec = buildKeySpec(StringDecryptor.decrypt(new byte[]{}, ""));
    }

    // Constructs a new key specification
    private static @NonNull KeyGenParameterSpec buildKeySpec(final @NonNull String alias) {

        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(StringDecryptor.decrypt(new byte[]{}, ""))
            .setEncryptionPaddings(StringDecryptor.decrypt(new byte[]{}, ""))
            .setKeySize(keySize).build();
    }

    // Creates a key specification for the default alias
    private static @NonNull KeyGenParameterSpec createDefaultSpec() {

        return buildKeySpec(defaultAlias);
    }

    /**
     * Validates the given {@link KeyGenParameterSpec} and generates a key for it unless its
     * keystore alias already exists.
     *
     * @param keySpec a {@link KeyGenParameterSpec} to define all key creation parameters
     * @return a keystore alias {@link String} of the new or existing key entry
     * @throws IllegalArgumentException if the spec configuration is not accepted
     * @throws GeneralSecurityException if the key entry check or generation failed
     * @throws IOException if the keystore could not be loaded
     */
    public static @NonNull String ensureKey(final @NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException, IOException {

        // Spec must be a valid configuration
        KeystoreKeys.validateSpec(keySpec);

        // Check for existing key and generate a new one if necessary
        if (!keyExists(keySpec.getKeystoreAlias())) KeystoreKeys.generateKey(keySpec);
        return keySpec.getKeystoreAlias();
    }

    // Validates the passed specification
    private static void validateSpec(final KeyGenParameterSpec spec) {

        // Validate keys to be 256 bits long
        if (spec.getKeySize() != keySize)
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "")+spec.getKeySize()+StringDecryptor.decrypt(new byte[]{}, ""));

        if (spec.getBlockModes().equals(new String[]{StringDecryptor.decrypt(new byte[]{}, "")}))
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "")+
                                               Arrays.toString(spec.getBlockModes()));

        // Must allow both encryption and decryption
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "")+spec.getPurposes());

        if (spec.getEncryptionPaddings().equals(new String[]{StringDecryptor.decrypt(new byte[]{}, "")}))
            throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, "")+
                                                Arrays.toString(spec.getEncryptionPaddings()));
    }

    // Generate a key using the given keyspec
    private static void generateKey(final @NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException {

        KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecryptor.decrypt(new byte[]{}, ""), keystoreProvider);
        keyGenerator.init(keySpec);

        // The generated key is stored in the keystore
        keyGenerator.generateKey();
    }

    // Check whether the alias exists in the keystore
    private static boolean keyExists(final @NonNull String alias) throws GeneralSecurityException, IOException {

        KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        keyStore.load(null);                       // no password is required to access keystore
        return keyStore.containsAlias(alias);
    }
}
