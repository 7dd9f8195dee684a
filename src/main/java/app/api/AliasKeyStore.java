/*
 * Implements SecureKeyStore by forwarding every call to the matching static KeyStoreUtils helper,
 * passing this instance as the first argument. The only state of its own is the alias string given
 * at construction.
 */
package app.api;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class AliasKeyStore implements SecureKeyStore {
    /**
     * Public and mutable, and set once by the constructor exactly as passed, including null, with
     * no check.
     */
    public String alias;
    public AliasKeyStore(String alias){
            this.alias = alias;
    }

    @Override
    public String buildAlias(String folder, KeyType keyType) {
        return KeyStoreUtils.buildAlias(this,folder,keyType);
    }

    @Override
    public Cipher getCipher(String folder, String transform, String alias) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The alias passed on here is the method parameter, which shadows the field, so the alias
        // field is not what reaches the helper.
        return KeyStoreUtils.getCipher(this,folder,transform,alias);
    }

    @Override
    public void setEnglishLocale() {
        KeyStoreUtils.setEnglishLocale(this);

    }

    @Override
    public void setLocale(Locale defaultLocale) {
        KeyStoreUtils.setLocale(this, defaultLocale);
    }

    @Override
    public boolean containsAlias(String folder) {
        return KeyStoreUtils.containsAlias(this, folder);
    }

    @Override
    public KeyStore.PrivateKeyEntry getPrivateKeyEntry(String folder) {
        return KeyStoreUtils.getPrivateKeyEntry(this, folder);
    }
}
