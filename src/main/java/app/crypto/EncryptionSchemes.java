/*
 * Maps each encryption scheme to a Tink key template name and resolves the template on demand.
 */
package app.crypto;

import com.google.crypto.tink.KeyTemplate;

import java.security.GeneralSecurityException;

/**
 * Encryption schemes of {@link KeystoreCrypto}, with the Tink key template of each.
 */
public final class EncryptionSchemes {

    public enum KeyTemplates {
        DEFAULT("AES256_GCM");

        private final String templateName;

        KeyTemplates(String templateName) {
            this.templateName = templateName;
        }

        /**
         * Looks the name up in Tink's registry on every call; GeneralSecurityException is thrown
         * when no template is registered under that name.
         */
        public KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return com.google.crypto.tink.KeyTemplates.get(templateName);
        }
    }
}
