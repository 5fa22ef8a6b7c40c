package app.crypto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import codec.Base64Codec;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import strings.StringDecryptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Cryptography routines backed by a key kept in the Android keystore.
 *
 * <p>Requires API version 23+.</p>
 */
@RequiresApi(api = 23) public class KeystoreCrypto {

    private static KeystoreCrypto instance = null;

    private static final String keyPrefix = StringDecryptor.decrypt(new byte[]{}, "");
    private static final String keySuffix = StringDecryptor.decrypt(new byte[]{}, "");

    private final String packageName;
    private final Aead aead;

    /**
     * Create new or return instance of {@link KeystoreCrypto}.
     *
     * @param context application context
     * @return KeystoreCrypto instance
     */
    public synchronized static KeystoreCrypto getInstance(Context context) throws GeneralSecurityException, IOException {

        if(instance == null) instance = new KeystoreCrypto(context);
        return instance;
    }

    /**
     * Create new KeystoreCrypto instance with given Context.
     * @param context application context
     */
    private KeystoreCrypto(Context context) throws GeneralSecurityException, IOException {

        AeadConfig.register();
        this.packageName = context.getPackageName();

        String managedKeyName = KeystoreKeys.ensureKey(KeystoreKeys.defaultKeySpec);
        aead = AeadFactory.getPrimitive(new AndroidKeysetManager.Builder()
            .withKeyTemplate(EncryptionSchemes.KeyTemplates.DEFAULT.getKeyTemplate())
            .withSharedPref(context,
                StringDecryptor.decrypt(new byte[]{}, "") + context.getPackageName(),
                StringDecryptor.decrypt(new byte[]{}, "") + context.getPackageName())
            .withMasterKeyUri(StringDecryptor.decrypt(new byte[]{}, "") + managedKeyName)
            .build()
            .getKeysetHandle());
    }

    /**
     * Encrypts a string.
     *
     * @param str the string to encrypt
     * @param associatedData associated data bound to the ciphertext, may be empty
     * @return the encrypted string, base64 encoded
     * @throws GeneralSecurityException if the encryption fails
     */
    public String encryptString(String str, String associatedData) throws GeneralSecurityException {

        byte[] strBytes = str.getBytes(StandardCharsets.UTF_8);
        byte[] encStrBytes = aead.encrypt(strBytes, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        return Base64Codec.encode(encStrBytes);
    }

    /**
     * Decrypts a string.
     *
     * @param str the encrypted string, base64 encoded
     * @param associatedData associated data bound to the ciphertext, may be empty
     * @return the decrypted string
     * @throws GeneralSecurityException if the decryption fails
     */
    public String decryptString(String str, String associatedData) throws GeneralSecurityException {

        byte[] bytes = Base64Codec.decode(str, 0);
        byte[] decStrBytes = aead.decrypt(bytes, TextUtils.isEmpty(associatedData) ? null : associatedData.getBytes(StandardCharsets.UTF_8));
        ByteBuffer buff  = ByteBuffer.wrap(decStrBytes);
        return StandardCharsets.UTF_8.decode(buff).toString();
    }
}
