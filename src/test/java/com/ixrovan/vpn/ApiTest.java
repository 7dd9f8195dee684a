/*
 * Each test calls a service through call, which returns the Response its callback got, then checks
 * what reached the server through server.lastHeaders and what came back through success, data and
 * error. SessionManager, ApiClient, the services and Environment.PROD.baseUrl are shared static
 * state, so tests that change the URL or the environment put them back, and the @After step waits
 * on background work before the next test. await waits without idling the main looper, so an
 * answer can be held back while other steps run.
 */
package com.ixrovan.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Base64;

import app.api.ApiClient;
import app.api.AppSession;
import app.api.CatalogService;
import app.api.Environment;
import app.api.LoginService;
import app.api.Response;
import app.api.SecureStorage;
import app.api.ServerService;
import app.api.SessionManager;
import app.api.TrustAllHostnameVerifier;
import app.model.CreateServer;
import app.model.InitResponse;
import app.model.Location;
import app.model.RegisterRequest;
import app.model.User;

import c.j.a.b.b.a.g.d.p;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixrovan.vpn.ui.MainActivity;
import com.ixrovan.vpn.ui.SplashFragment;
import com.ixrovan.vpn.ui.UnregisteredFragment;

import io.swagger.client.model.ModelPackage;
import io.swagger.client.model.Server;

import java.io.IOException;
import java.security.KeyStore;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Test;

/** The API client against the API server stand-in: headers, login and token storage, errors, expiry, session. */
public class ApiTest extends AppTest {
    @After
    public void waitForBackground() throws Exception {
        // Blocks until an empty task submitted to c.d.a.a_2.b has run, before the next test
        // starts.
        c.d.a.a_2.b.submit(() -> { }).get();
    }

    static User login(String email) {
        LoginService.instance = new LoginService();
        return ApiTest.<User>call(cb -> LoginService.instance.login(new RegisterRequest("id-" + email, email,
                app.core.SessionManager.getInstance().createDeviceInfo()), cb)).data;
    }

    /** Waits without idling the main looper, so no answer is handed on meanwhile. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks every 5 ms and fails after 2000 checks, about ten seconds.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 2000);
            Thread.sleep(5);
        }
    }

    // Every request carries AuthInterceptor's headers, the placeholders replaced
    @Test
    public void requestCarriesInterceptorHeaders() {
        // Set directly, with no login, so X-user-token shows that the interceptor reads the
        // session token.
        SessionManager.getInstance().token = "t3-token";
        List<Location> locations = ApiTest.<List<Location>>call(CatalogService.getInstance()::getItems).data;
        assertEquals("de-fra", locations.get(0).getId());
        Map<String, String> headers = server.lastHeaders;
        assertEquals("android", headers.get("X-platform"));
        assertEquals("en-US", headers.get("X-language-key"));
        assertEquals("1.0", headers.get("X-version"));
        assertEquals("13", headers.get("X-build-number"));
        assertEquals("t3-token", headers.get("X-user-token"));
        assertEquals("application/json;charset=utf-8", headers.get("Content-Type"));
        String messageId = headers.get("X-message-id");
        // Parsing and printing back gives the same text only for a canonical lower-case UUID.
        assertEquals(messageId, UUID.fromString(messageId).toString());
        call(CatalogService.getInstance()::getPackages);
        // A new id on the next request shows it is made per request.
        assertNotEquals(messageId, server.lastHeaders.get("X-message-id"));
    }

    // Login sets the session, the token is stored encrypted and sent again after a restart
    @Test
    public void loginStoresEncryptedTokenSentAfterRestart() throws Exception {
        User user = login("t3-login@example.com");
        SessionManager manager = SessionManager.getInstance();
        // The session holds the same object the callback received.
        assertSame(user, manager.session);
        assertEquals(user.getToken(), manager.token);
        // Waits on an empty task on c.d.a.a_2.b before the stored token is checked.
        c.d.a.a_2.b.submit(() -> { }).get();
        SharedPreferences prefs = SecureStorage.getInstance().preferences;
        assertTrue(SecureStorage.getInstance().hasEntry("TOKEN"));
        assertFalse(prefs.getAll().toString().contains(user.getToken()));
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // The RSA key pair in the Android key store must decrypt the Base64 text under TOKEN_key
        // to exactly 16 bytes.
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, ((KeyStore.PrivateKeyEntry) keyStore.getEntry(
                "PASSWORD-STCPaySPKeyPair", null)).getPrivateKey());
        assertEquals(16, rsa.doFinal(Base64.decode(prefs.getString("TOKEN_key", null), 0)).length);

        // With the in-memory token gone, the next request can only take the token from storage, as
        // after a restart.
        manager.token = null;
        Response<InitResponse> res = call(CatalogService.getInstance()::refreshSession);
        assertEquals(user.getToken(), server.lastHeaders.get("X-user-token"));
        assertEquals(user.getToken(), res.data.getUser().getToken());
    }

    // The server's refusal reaches the callback as its message
    @Test
    public void refusalReachesCallbackAsMessage() {
        login("t3-refusal@example.com");
        // The purchase token is null, which the server refuses.
        Response<Server> res = call(cb -> ServerService.getInstance().fetchServers(
                new CreateServer("de-fra", "server_yearly", null), cb));
        assertFalse(res.success);
        assertNull(res.data);
        assertEquals("A purchase is needed to create a server", res.error);
    }

    // A call that never reaches a server gives an empty error and is logged
    @Test
    public void failedCallGivesEmptyError() {
        String url = Environment.PROD.baseUrl;
        // Points at an address where nothing answers, so the call fails before any reply.
        Environment.PROD.baseUrl = "http://127.0.0.1:1/";
        try {
            // init must run again for the changed URL to reach the client.
            ApiClient.getInstance().init(Environment.PROD);
            Response<List<ModelPackage>> res = call(CatalogService.getInstance()::getPackages);
            assertFalse(res.success);
            // With no answer there is no message, so error is empty rather than null.
            assertEquals("", res.error);
            assertTrue(c.j.b.n.c_2.a().a.exceptions.get(0) instanceof IOException);
        } finally {
            // Restored in finally so a failing assertion still leaves later tests the URL read at
            // the start.
            Environment.PROD.baseUrl = url;
            ApiClient.getInstance().init(Environment.PROD);
        }
    }

    // Code 2000 clears the token, and MainActivity signs out and goes back to the splash screen
    @Test
    public void unknownTokenEndsSession() throws Exception {
        MainActivity activity = start();
        waitFor(UnregisteredFragment.class);
        // Shown first so the test can check that sign-out hides it.
        activity.setLoadingVisible(true);
        // A saved Google account, which sign-out must clear.
        p.a(activity).save(new GoogleSignInAccount("t3@example.com", "id"), null);
        SharedPreferences vpnPrefs = activity.getSharedPreferences("VPNList", 0);
        // commit writes at once, so the entry exists before the request.
        vpnPrefs.edit().putString("lastConnectedProfile", "x").commit();
        // A token the server ends the session for, with code 2000.
        SessionManager.storeToken("expired");
        Object[] out = new Object[1];
        // The caller's callback is expected never to fill out[0] when the session ends.
        CatalogService.getInstance().refreshSession(keep(out));
        // Waits until the request with the expired token has reached the server.
        await(() -> "expired".equals(server.lastHeaders.get("X-user-token")));
        synchronized (server) { // the splash screen's own request waits until it is seen
            idleUntil(() -> screen() instanceof SplashFragment);
        }
        assertNull(out[0]);
        // Code 2000 clears the in-memory token, the loading dialog, the Google account and the
        // saved VPN profile.
        assertNull(SessionManager.getInstance().token);
        assertFalse(activity.progressDialogHolder.progressDialog.isShowing());
        assertNull(p.a(activity).b());
        assertFalse(vpnPrefs.contains("lastConnectedProfile"));
        c.d.a.a_2.b.submit(() -> { }).get();
        // The stored token is removed too, once the background work has run.
        assertFalse(SecureStorage.getInstance().hasEntry("TOKEN"));
        waitFor(UnregisteredFragment.class);
        // The splash screen's next request goes out without a token.
        assertNull(server.lastHeaders.get("X-user-token"));
    }

    // Made builds client, storage and connectivity watch; staging sets the hostname verifier
    @Test
    public void madeBuildsSession() {
        IxroVanVpnApplication app = IxroVanVpnApplication.instance;
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Snapshot of the network callbacks registered before made, to spot the new one.
        Set<?> watches = new HashSet<>(shadowOf(connectivity).getNetworkCallbacks());
        AppSession old = AppSession.instance;
        SecureStorage.instance = null;
        AppSession.made(Environment.STAGING, app, app);
        AppSession session = AppSession.instance;
        assertNotSame(old, session);
        assertSame(Environment.STAGING, session.environment);
        assertSame(app, session.listener);
        assertSame(TrustAllHostnameVerifier.INSTANCE, ApiClient.getInstance().httpClient.hostnameVerifier());
        assertNotNull(SecureStorage.getInstance().preferences);
        assertFalse(session.subscription.isDisposed());
        // Idles the main looper until a network callback that was not there before is registered.
        idleUntil(() -> !watches.containsAll(shadowOf(connectivity).getNetworkCallbacks()));

        AppSession.made(Environment.PROD, app, app);
        // A PROD session installs another verifier, so the staging one does not stay.
        assertNotSame(TrustAllHostnameVerifier.INSTANCE, ApiClient.getInstance().httpClient.hostnameVerifier());
    }
}
