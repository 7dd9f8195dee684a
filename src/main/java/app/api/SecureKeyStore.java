/*
 * Contract for key store helpers: look up private-key entries, check aliases, build aliases from a
 * key type and name, create ciphers and set the locale.
 */
package app.api;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public interface SecureKeyStore {
    enum KeyType {
        /**
         * Each label equals its constant's name and becomes the prefix of aliases built from that
         * type.
         */
        PAYLOAD("PAYLOAD"),
        PASSWORD("PASSWORD");


        KeyType(String label) {
            this.label = label;
        }

        public String label;
    }


    KeyStore.PrivateKeyEntry getPrivateKeyEntry(String keyName);

    void setEnglishLocale();

    void setLocale(Locale locale);

    boolean containsAlias(String alias);

    String buildAlias(String alias, KeyType type);

    Cipher getCipher(String algorithm, String blockMode, String padding) throws
            NoSuchAlgorithmException, NoSuchPaddingException;
}
