/*
 * Generates an RSA key pair in the Android key store under an alias built from a folder and a key
 * type. All other SecureKeyStore calls go straight to KeyStoreUtils with this instance as the
 * first argument. createKey builds the alias, skips generation when that alias already exists, and
 * otherwise switches to the English locale, builds a KeyPairGeneratorSpec and generates the pair.
 * createKey returns true only when a new pair was generated. Both the success path and the failure
 * path restore the saved locale.
 */
package app.api;

import android.annotation.TargetApi;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyProperties;

import c.j.b.n.c_2;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class RsaKeyManager implements SecureKeyStore {
    public boolean createKey(KeyType keyType, String folder) {
        String alias = this.buildAlias(folder , keyType);
        // The built alias, not the folder, goes to containsAlias. When it is already present the
        // method returns false, so false means either that the key exists or that generation
        // failed.
        if (!this.containsAlias(alias)){

            // The locale is switched to English while the key pair is generated and restored afterwards.
            Locale originalLocale = Locale.getDefault();
            try {
                this.setEnglishLocale();
                // The certificate validity window runs from 30 days before the current time to 30
                // years after it, both measured on the device clock.
                Calendar start = new GregorianCalendar();
                start.add(Calendar.DAY_OF_YEAR, -30);
                Calendar end = new GregorianCalendar();
                end.add(Calendar.YEAR, 30);
                // Needs AppSession.instance and its config to be set before this runs.
                KeyPairGeneratorSpec kgSpec  = new KeyPairGeneratorSpec.Builder(AppSession.instance.config.getContext())
                        .setAlias(alias)
                        .setSubject(new X500Principal("CN=com.example.generic"))
                        .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                // The key pair is created through the "AndroidKeyStore" provider. The spec's alias
                // ties the pair to the entry that containsAlias and getPrivateKeyEntry later look
                // up, so the generated KeyPair object itself is discarded.
                KeyPairGenerator kg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                kg.initialize(kgSpec);
                kg.generateKeyPair();
                setLocale(originalLocale);
                return true;
            }
            catch (Exception ex) {
                // Any exception from building the spec, getting the generator, initializing it or
                // generating the pair ends here. The exception is handed to the error handler,
                // then the locale is restored and false is returned.
                c_2.a().a.a( ex);
                setLocale(originalLocale);
                return false;
            }
        }
        return false;
    }

    @Override
    public String buildAlias(String folder, KeyType keyType) {
        return KeyStoreUtils.buildAlias(this, folder, keyType);
    }

    @Override
    public Cipher getCipher(String folder, String transform, String provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return KeyStoreUtils.getCipher(this, folder, transform, provider);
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
