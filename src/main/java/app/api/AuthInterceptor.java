package app.api;

import android.text.TextUtils;
import android.util.Base64;

import c.j.b.n.c_2;

import h.b0;
import h.g0;
import h.v;

import io.swagger.client.model.Config$PlatformEnum;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * API Request interceptor that adds common headers to API calls
 * Adds token to API request only when the token is available either in memory or
 * in file storage.
 */
public class AuthInterceptor implements v {

    /**
     * Rebuilds every request with fresh common headers.
     */
    @Override
    public g0 a(v.a_2 chain) {
        h.m0.f.f_2 realChain = (h.m0.f.f_2) chain;
        b0 request = realChain.f;

        b0.a_2 builder = request.c();

        // Existing values are removed first, so each header is sent only once with the value set
        // here.
        builder.c_4.b("X-platform");
        builder.c_4.b("X-language-key");
        builder.c_4.b("X-version");
        builder.c_4.b("X-build-number");
        builder.c_4.b("X-user-token");
        builder.c_4.b("X-message-id");
        builder.c_4.b("Content-Type");

        String platform = Config$PlatformEnum.ANDROID.value;
        String version = "1.0";
        builder.c_4.c("X-platform", platform);
        builder.c_4.c("X-version", version);

        // Requires AppSession.made to have finished; before that, session is null here.
        AppSession session = AppSession.instance;
        AppSession.AppConfig appConfig = session.config;

        String languageKey = appConfig.getLanguage().value;
        builder.c_4.c("X-language-key", languageKey);

        String buildNumber = String.valueOf(appConfig.getBuildNumber());
        builder.c_4.a("X-build-number", buildNumber);

        SessionManager manager = SessionManager.getInstance();
        // Only an empty in-memory token triggers a load from storage. After a miss the token stays
        // null, so the next request tries again.
        if (TextUtils.isEmpty(manager.token)) {
            // Load the stored token: RSA-decrypt the AES key, then AES-decrypt the token
            if (KeyNameFactory.instance == null) {
                KeyNameFactory.instance = new KeyNameFactory();
            }

            AliasKeyStore alias = KeyNameFactory.instance.createKeyName("TOKEN");
            SecureKeyStore.KeyType type = SecureKeyStore.KeyType.PASSWORD;

            byte[] raw;

            try {
                // Both the wrapped key entry and the ciphertext entry must exist.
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

                        // Same key name and type as storeToken, so the same RSA alias is read.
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
                                // Unwraps the AES key that storeToken wrapped with the matching
                                // public key.
                                key = cipher.doFinal(secretKeyEncoded);
                            } else {
                                key = null;
                            }
                        } catch (Exception e) {
                            c_2.a().a.a(e);
                            key = null;
                        }

                        byte[] param;
                        // A missing key or IV leaves the token null; the request still goes out
                        // without it.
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
                // Only on this exact padding error is the stored token entry removed; any other
                // error leaves it in place.
                if (TextUtils.equals(e.getMessage(),
                        "error:0407109F:rsa routines:RSA_padding_check_PKCS1_type_2:pkcs decoding error"))
                    SecureStorage.getInstance().remove(alias.alias);
                else c_2.a().a.a(e);
                raw = null;
            }

            // Decoded with the platform default charset, matching getBytes in storeToken.
            manager.token = raw != null ? new String(raw) : null;
        }

        String token = manager.token;
        if (!TextUtils.isEmpty(token))
            builder.c_4.a("X-user-token", token);

        // Each request gets a new random message id.
        String messageId = UUID.randomUUID().toString();
        builder.c_4.a("X-message-id", messageId);

        // A fixed JSON content type replaces whatever the caller set.
        builder.c_4.a("Content-Type", "application/json;charset=utf-8");

        builder.a(request.b, request.d_4);
        b0 pass = builder.a();
        return realChain.a(pass, realChain.b, realChain.c_4, realChain.d);
    }
}
