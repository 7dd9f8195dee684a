/*
 * Keeps the signed-in user and token in memory and stores the token encrypted. storeToken encrypts
 * the token with a fresh 128-bit AES key in CBC mode, then wraps that key with the public key of
 * an RSA entry in the Android key store. It saves the ciphertext, wrapped key and IV through
 * SecureStorage, and AuthInterceptor reverses these steps. setSession keeps the in-memory token
 * current, so requests don't need to decrypt it.
 */
package app.api;

import android.text.TextUtils;

import c.d.a.a_2;
import c.j.b.n.c_2;

import app.model.User;

import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class SessionManager {
    public static SessionManager instance;
    public String savedToken;

    public User session;
    public String token;

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * A user without a token replaces the session but leaves both the in-memory and the stored
     * token untouched.
     */
    public void setSession(User response) {
        this.session = response;
        if (this.session != null && !TextUtils.isEmpty(session.getToken())) {
            final String token = this.token = this.session.getToken();
            // The copy is final so the lambda handed to a_2.a can capture it.
            a_2.a(() -> storeToken(token));
        }
    }

    /**
     * Encrypts the token with a fresh AES key, stores the AES key wrapped with the
     * keystore RSA key, and stores the IV. An empty value clears the stored token.
     */
    public static void storeToken(String value) {
        KeyNameFactory keyNameFactory = KeyNameFactory.instance;
        if (keyNameFactory == null) {
            keyNameFactory = KeyNameFactory.instance = new KeyNameFactory();
        }

        AliasKeyStore alias = keyNameFactory.createKeyName("TOKEN");

        if (!TextUtils.isEmpty(value)) {
            byte[] token = value.getBytes();
            SecureKeyStore.KeyType type = SecureKeyStore.KeyType.PASSWORD;
            byte[] encrypted = null;
            if (token != null) {
                try {
                    KeyGenerator keyGenerator =
                            KeyGenerator.getInstance("AES");
                    // No IV is supplied, so the cipher picks one; it is read back below from the
                    // cipher's parameters.
                    keyGenerator.init(128);
                    SecretKey secretKey = keyGenerator.generateKey();
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey);
                    byte[] ciphertext = cipher.doFinal(token);

                    // Saved under the alias's "_value" entry, which AuthInterceptor decrypts with
                    // the IV and key written below.
                    SecureStorage.getInstance().saveValue(alias.alias, ciphertext);

                    String keyName = "STCPaySPKeyPair";

                    RsaKeyManager keyManager = new RsaKeyManager();

                    keyManager.createKey(type, keyName);

                    byte[] secretKeyEncoded = secretKey.getEncoded();

                    try {
                        KeyStore.PrivateKeyEntry privateKeyEntry = keyManager.getPrivateKeyEntry
                                (keyManager.buildAlias(keyName, type));
                        // If the entry or its certificate is missing, encrypted stays null.
                        if (privateKeyEntry != null) {
                            Certificate certificate =
                                    privateKeyEntry.getCertificate();
                            if (certificate != null) {
                                PublicKey publicKey = certificate.getPublicKey();
                                Cipher rsaCipher = keyManager.getCipher("RSA", "ECB", "PKCS1Padding");
                                rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);
                                encrypted = rsaCipher.doFinal(secretKeyEncoded);
                            }
                        }
                    } catch (Exception e) {
                        c_2.a().a.a(e);
                    }

                    SecureStorage.getInstance().saveKey(alias.alias, encrypted);

                    // The IV is stored under the key name plus "iv" rather than the token alias,
                    // matching the lookup in AuthInterceptor.
                    byte[] iv = cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();
                    SecureStorage.getInstance().saveValue(keyName + "iv", iv);
                } catch (Exception e) {
                    c_2.a().a.a(e);
                }
            }
        } else
            SecureStorage.getInstance().remove("TOKEN");

    }

}
