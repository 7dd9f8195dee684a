package com.ixrovan.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import app.api.ApiClient;
import app.api.Callback;
import app.api.CatalogService;
import app.api.Environment;
import app.api.LoginService;
import app.api.ServerService;
import app.core.AnalyticsLogger;
import app.core.PurchaseManager;
import app.core.SessionManager;
import app.model.CreateServer;
import app.model.RegisterRequest;

import c.a.a.g_2;
import c.j.a.b.b.a.g.d.h_2;
import c.j.a.b.b.a.g.d.p;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.ixrovan.vpn.ui.LocationAndPackageSelectorFragment;
import com.ixrovan.vpn.ui.LoginFragment;
import com.ixrovan.vpn.ui.MainActivity;
import com.ixrovan.vpn.ui.SplashFragment;
import com.ixrovan.vpn.ui.UnregisteredFragment;
import com.ixrovan.vpn.ui.VPNFragment;

import io.swagger.client.model.Server;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Splash, unregistered and login screens, run from MainActivity against the API server stand-in. */
public class SignInTest extends AppTest {
    static final Gson GSON = new Gson();
    MainActivity activity;

    // Splash: a returning user (token stored, fresh process) with a server goes to the VPN screen with it.
    @Test
    public void splashOpensVpnScreenWithUsersServer() throws Exception {
        Server bought = userWithServer(mail());
        c.d.a.a_2.b.submit(() -> { }).get();
        app.api.SessionManager.instance = null;
        activity = start();
        assertEquals(GSON.toJson(bought), waitFor(VPNFragment.class).m().getString("server"));
    }

    // Splash: a failed load shows unknown_error without the spinner; OK shows it and loads again.
    @Test
    public void failedSplashLoadShowsErrorAndOkLoadsAgain() {
        Environment.PROD.baseUrl = "http://127.0.0.1:1/";
        ApiClient.getInstance().init(Environment.PROD);
        activity = start();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof g_2);
        g_2 dialog = (g_2) ShadowDialog.getLatestDialog();
        SplashFragment splash = (SplashFragment) screen();
        assertEquals(activity.getString(R.string.unknown_error), dialog.content.getText().toString());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        Environment.PROD.baseUrl = server.url;
        ApiClient.getInstance().init(Environment.PROD);
        dialog.positiveButton.performClick();
        assertEquals(View.VISIBLE, splash.progressBar.getVisibility());
        waitFor(UnregisteredFragment.class);
    }

    // Unregistered: create server with a saved account logs, shows loading, registers and opens the selector.
    @Test
    public void createServerWithSavedAccountRegistersAndOpensSelector() {
        unregistered();
        save(mail());
        click(R.id.statusContainer);
        assertTrue(activity.progressDialogHolder.progressDialog.isShowing());
        assertTrue(AnalyticsLogger.remoteConfig.a.events.stream().anyMatch(e -> e.name().equals("Initiate Create Server")));
        assertTrue(AnalyticsLogger.firebaseAnalytics.events.stream().anyMatch(e -> e.first.equals("initiate_create_server")));
        Bundle args = waitFor(LocationAndPackageSelectorFragment.class).m();
        assertFalse(app.api.SessionManager.getInstance().session.getToken().isEmpty());
        assertFalse(activity.progressDialogHolder.progressDialog.isShowing());
        assertEquals(GSON.toJson(call(CatalogService.getInstance()::getItems).data), args.getString("locations"));
        assertEquals(GSON.toJson(call(CatalogService.getInstance()::getPackages).data), args.getString("packages"));
    }

    // Unregistered: a signed-in user with servers goes to the VPN screen with the first; leaving runs d0.
    @Test
    public void signedInUserWithServerOpensVpnScreenAndClearsProducts() throws Exception {
        unregistered();
        String email = mail();
        Server bought = userWithServer(email);
        save(email);
        PurchaseManager.getInstance().products.add(new c.c.a.a.t("{\"productId\":\"server_yearly\"}"));
        click(R.id.statusContainer);
        assertEquals(GSON.toJson(bought), waitFor(VPNFragment.class).m().getString("server"));
        assertTrue(PurchaseManager.getInstance().products.isEmpty());
        Field value = b.o.o.class.getDeclaredField("value");
        value.setAccessible(true);
        assertEquals(false, value.get(SessionManager.getInstance().signedIn));
    }

    // Login: the Google button asks for sign-in (1038); the account registers, login goes back and on to the selector.
    @Test
    public void loginSignsInGoesBackAndOn() {
        login();
        click(R.id.google_sign_in_button);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1038, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                h_2.signIn(activity, request.intent, account(mail())));
        waitFor(LocationAndPackageSelectorFragment.class);
        assertFalse(app.api.SessionManager.getInstance().session.getToken().isEmpty());
    }

    // Login: a cancelled sign-in only logs (no registration, no dialog); close goes back.
    @Test
    public void failedLoginResultOnlyLogsAndCloseGoesBack() {
        LoginFragment login = login();
        activity.onActivityResult(1038, Activity.RESULT_CANCELED, h_2.signIn(activity, new Intent(), null));
        idle();
        assertSame(login, screen());
        assertNull(app.api.SessionManager.getInstance().session);
        assertFalse(ShadowDialog.getLatestDialog() instanceof g_2);
        assertFalse(ShadowLog.getLogsForTag("Constraints").isEmpty());
        click(R.id.closeButton);
        waitFor(UnregisteredFragment.class);
    }

    UnregisteredFragment unregistered() {
        activity = start();
        return waitFor(UnregisteredFragment.class);
    }

    // No saved account: create server hides the loading dialog and opens the login screen.
    LoginFragment login() {
        unregistered();
        click(R.id.statusContainer);
        LoginFragment login = waitFor(LoginFragment.class);
        assertFalse(activity.progressDialogHolder.progressDialog.isShowing());
        return login;
    }

    // Clicks after the debounce window (the test clock starts near zero).
    void click(int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    static String mail() {
        return UUID.randomUUID() + "@example.com";
    }

    static GoogleSignInAccount account(String email) {
        return new GoogleSignInAccount(email, "id-" + email);
    }

    // The account as a device with a signed-in user keeps it.
    void save(String email) {
        p.a(activity).save(account(email), SessionManager.getInstance().getSignInClient(activity).c_4);
    }

    // Registers the e-mail and buys its user a server through the app's services.
    static Server userWithServer(String email) {
        call((Callback<app.model.User> cb) -> new LoginService().login(new RegisterRequest("id-" + email, email,
                SessionManager.getInstance().createDeviceInfo()), cb));
        return call((Callback<Server> cb) -> ServerService.getInstance().fetchServers(
                new CreateServer("de-fra", "server_yearly", server.markPaid(UUID.randomUUID().toString())), cb)).data;
    }
}
