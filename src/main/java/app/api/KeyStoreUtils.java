/*
 * Static helpers over the Android key store and JCA ciphers. Each takes a SecureKeyStore as its
 * first argument.
 */
package app.api;

import c.j.b.n.c_2;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class KeyStoreUtils {
    /**
     * Opens AndroidKeyStore and returns the entry under keyName only if it is a private-key entry.
     * A missing entry, another entry type, or any exception (reported first) all give null.
     */
    public static KeyStore.PrivateKeyEntry getPrivateKeyEntry(SecureKeyStore
                                                               keyStore, String keyName) {
        try {
            KeyStore keyStore1 = KeyStore.getInstance("AndroidKeyStore");
            keyStore1.load(null);

            KeyStore.Entry entry = keyStore1.getEntry(keyName, null);

            if (entry == null) {
                return null;
            }

            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                return null;
            }

            return (KeyStore.PrivateKeyEntry) entry;
        } catch (Exception e) {
            c_2.a().a.a(e);
        }

        return null;
    }

    /**
     * Any key store failure returns false, so callers can't tell a missing alias from an
     * unreadable store.
     */
    public static boolean containsAlias(SecureKeyStore keyStore, String alias) {
        try {
            KeyStore androidKeyStore = KeyStore.getInstance("AndroidKeyStore");
            androidKeyStore.load(null);
            return androidKeyStore.containsAlias(alias);
        } catch (Exception e) {
            return false;
        }
    }

    public static void setEnglishLocale(SecureKeyStore keyStore) {
        keyStore.setLocale(Locale.ENGLISH);
    }

    public static void setLocale(SecureKeyStore keyStore, Locale locale) {
        // Changes the JVM-wide default locale, which affects all later locale-dependent formatting
        // in the process.
        Locale.setDefault(locale);
    }

    public static String buildAlias(SecureKeyStore fixture,
                             String alias,
                             SecureKeyStore.KeyType keyType) {
        // Joins the key type label, a dash and the alias: PASSWORD and "abc" give "PASSWORD-abc".
        String result = String.format("%s%s%s", keyType.label, "-", alias);
        return result;
    }

    public static Cipher getCipher(SecureKeyStore keyStore, String algorithm,
                            String mode, String padding) throws
            NoSuchAlgorithmException, NoSuchPaddingException {
        // Joins the parts into a JCA transformation: RSA, ECB and PKCS1Padding give
        // "RSA/ECB/PKCS1Padding".
        String transformation = String.format("%s/%s/%s", algorithm, mode,
                padding);
        Cipher cipher = Cipher.getInstance(transformation);
        return cipher;
    }

}
