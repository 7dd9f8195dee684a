/*
 * Adds the app's common headers to every outgoing request: platform, version, language and build
 * number from AppSession's config, the user token when one is known, a fresh random message id and
 * a JSON content type. If no token is in memory, it tries to restore one from SecureStorage. There
 * the token is AES-CBC encrypted and its AES key is wrapped with an RSA key from the Android key
 * store; SessionManager.storeToken writes this layout. A restored token is cached in
 * SessionManager, so decryption runs only while the in-memory token is empty.
 */
package app.api;

import android.text.TextUtils;
import android.util.Base64;

import c.j.b.n.c_2;

import io.swagger.client.model.Config$PlatformEnum;

import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * API Request interceptor that adds common headers to API calls
 * Adds token to API request only when the token is available either in memory or
 * in file storage.
 */
public class AuthInterceptor implements Interceptor {

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Request.Builder builder = request.newBuilder();

        // Removing these first means the header and addHeader calls below leave exactly one value
        // each, even if the caller already set them.
        builder.removeHeader("X-platform");
        builder.removeHeader("X-language-key");
        builder.removeHeader("X-version");
        builder.removeHeader("X-build-number");
        builder.removeHeader("X-user-token");
        builder.removeHeader("X-message-id");
        builder.removeHeader("Content-Type");

        String platform = Config$PlatformEnum.ANDROID.value;
        String version = "1.0";
        builder.header("X-platform", platform);
        builder.header("X-version", version);

        // Throws if AppSession.made has not run, since instance and its config are read directly.
        AppSession session = AppSession.instance;
        AppSession.AppConfig appConfig = session.config;

        String languageKey = appConfig.getLanguage().value;
        builder.header("X-language-key", languageKey);

        String buildNumber = String.valueOf(appConfig.getBuildNumber());
        builder.addHeader("X-build-number", buildNumber);

        SessionManager manager = SessionManager.getInstance();
        // Also runs when an earlier load found nothing, so each request retries the restore until
        // a token exists.
        if (TextUtils.isEmpty(manager.token)) {
            // Load the stored token: RSA-decrypt the AES key, then AES-decrypt the token
            if (KeyNameFactory.instance == null) {
                KeyNameFactory.instance = new KeyNameFactory();
            }

            AliasKeyStore alias = KeyNameFactory.instance.createKeyName("TOKEN");
            SecureKeyStore.KeyType type = SecureKeyStore.KeyType.PASSWORD;

            byte[] raw;

            try {
                // hasEntry needs both the wrapped key and the ciphertext; if either is missing, no
                // decryption is tried.
                if (SecureStorage.getInstance().hasEntry(alias.alias)) {
                    SecureStorage storage = SecureStorage.getInstance();
                    String item = storage.preferences.getString(alias.alias +
                            "_key", null);
                    byte[] secretKeyEncoded;
                    if (!TextUtils.isEmpty(item)) {
                        secretKeyEncoded = Base64.decode(item, Base64.DEFAULT);
                    } else {
                        secretKeyEncoded = null;
                    }

                    if (secretKeyEncoded != null) {
                        String keyName = "STCPaySPKeyPair";

                        RsaKeyManager keyManager = new RsaKeyManager();

                        // Called with the same type and name as in storeToken, so the alias built
                        // below matches the one used when the AES key was wrapped.
                        keyManager.createKey(type, keyName);

                        byte[] key;
                        try {
                            KeyStore.PrivateKeyEntry entry = keyManager.getPrivateKeyEntry
                                    (keyManager.buildAlias(keyName, type));
                            if (entry != null) {
                                PrivateKey privateKey = entry.getPrivateKey();
                                Cipher cipher = keyManager.getCipher("RSA", "ECB",
                                        "PKCS1Padding");
                                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                                // key holds the raw AES key bytes. A failed unwrap is reported and
                                // treated as no key.
                                key = cipher.doFinal(secretKeyEncoded);
                            } else {
                                key = null;
                            }
                        } catch (Exception e) {
                            c_2.a().a.a(e);
                            key = null;
                        }

                        byte[] param;
                        if (key != null && (param = SecureStorage.getInstance()
                                .loadValue(keyName + "iv")) != null) {
                            IvParameterSpec iv =
                                    new IvParameterSpec(param);
                            SecretKeySpec aesKey = new SecretKeySpec(key, 0,
                                    key.length, "AES");
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                            cipher.init(Cipher.DECRYPT_MODE, aesKey,
                                    iv);
                            raw = cipher.doFinal(SecureStorage.getInstance().loadValue(alias.alias));
                        } else {
                            raw = null;
                        }
                    } else {
                        raw = null;
                    }
                } else {
                    raw = null;
                }
            } catch (Exception e) {
                // This one RSA padding failure means the wrapped key can no longer be unwrapped,
                // so the stored token entry is dropped and the next storeToken writes a new one.
                // Any other failure is only reported.
                if (TextUtils.equals(e.getMessage(),
                        "error:0407109F:rsa routines:RSA_padding_check_PKCS1_type_2:pkcs decoding error"))
                    SecureStorage.getInstance().remove(alias.alias);
                else c_2.a().a.a(e);
                raw = null;
            }

            // Decodes with the platform default charset, matching the getBytes call in storeToken.
            manager.token = raw != null ? new String(raw) : null;
        }

        String token = manager.token;
        if (!TextUtils.isEmpty(token))
            builder.addHeader("X-user-token", token);

        String messageId = UUID.randomUUID().toString();
        builder.addHeader("X-message-id", messageId);

        builder.addHeader("Content-Type", "application/json;charset=utf-8");

        // Re-applies the original method and body, so only the headers change.
        builder.method(request.method(), request.body());
        Request pass = builder.build();
        return chain.proceed(pass);
    }
}
