/*
 * Robolectric tests for the VPN screen and the VPN wrapper in MainActivity. vpnScreen logs in
 * through the mock server, creates a paid German server and navigates from the unregistered screen
 * to VPNFragment with that server as JSON; runningScreen then idles until polling reports RUNNING.
 * Connection states are driven either through x.a via hub or by posting to
 * SessionManager.connectionState directly. Because x keeps its listener lists in static fields,
 * the @Before method empties them and clears IxroVanVPN.vpnService, so listeners left by earlier
 * tests receive none of these states. tap moves the clock a second forward before each click.
 */
package com.ixrovan.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.a.b.b.a_2;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Pair;
import android.widget.CheckBox;
import android.widget.EditText;

import app.api.Callback;
import app.api.LoginService;
import app.api.ServerService;
import app.core.AnalyticsLogger;
import app.core.SessionManager;
import app.model.CreateServer;
import app.model.RegisterRequest;
import app.model.User;
import app.vpn.nav.ActionUnregisteredFragmentToVpnFragment;
import app.vpn.nav.Utils;

import com.google.gson.Gson;
import com.ixrovan.openvpn.IxroVanVPN;
import com.ixrovan.openvpn.IxroVanVPN.VpnState;
import com.ixrovan.vpn.ui.MainActivity;
import com.ixrovan.vpn.ui.UnregisteredFragment;
import com.ixrovan.vpn.ui.VPNFragment;

import d.a.a.h.u;
import d.a.a.h.x;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import io.swagger.client.model.Device;
import io.swagger.client.model.Server;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import vpn.launch.f_2;

public class VpnTest extends AppTest {
    static final String CONFIG = "client\ndev tun\nremote 127.0.0.1 1194\n";

    @Before
    public void resetHub() throws Exception {
        // Clears x's static listener lists by reflection because static state lasts across tests
        // in the same JVM.
        for (String name : new String[] {"stateListeners", "byteCountListeners"}) {
            Field field = x.class.getDeclaredField(name);
            field.setAccessible(true);
            ((List<?>) field.get(null)).clear();
        }
        IxroVanVPN.vpnService = null;
    }

    // A registered user's new PREPARING server, opened in the VPN screen from the unregistered one.
    VPNFragment vpnScreen() throws Exception {
        MainActivity main = start();
        waitFor(UnregisteredFragment.class);
        call((Callback<User> cb) -> new LoginService().login(
                new RegisterRequest("id", "t6@example.com", new Device()), cb));
        c.d.a.a_2.b.submit(() -> {}).get();
        // markPaid with a fresh random UUID gives each run its own paid purchase for the de-fra
        // location on the server_yearly plan.
        Server server = call((Callback<Server> cb) -> ServerService.getInstance().fetchServers(
                new CreateServer("de-fra", "server_yearly", AppTest.server.markPaid(UUID.randomUUID().toString())), cb)).data;
        // Opens the VPN screen through the navigation action, passing the server serialised by
        // Utils.toJson as its argument.
        a_2.a(main, R.id.mainFragment).a(new ActionUnregisteredFragmentToVpnFragment(Utils.toJson(server), null));
        return (VPNFragment) screen();
    }

    VPNFragment runningScreen() throws Exception {
        VPNFragment f = vpnScreen();
        idleUntil(() -> f.server.getStatus() == Server.StatusEnum.RUNNING);
        return f;
    }

    static String status(VPNFragment f) {
        return f.statusButton.statusText.getText().toString();
    }

    static boolean blinking(VPNFragment f) {
        return f.statusButton.statusText.getAnimation() != null;
    }

    static void tap(VPNFragment f) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        f.statusButton.statusContainer.performClick();
    }

    static void hub(String state) {
        // Sends the state with empty detail, resource id 0 and LEVEL_NOTCONNECTED, so tests depend
        // only on the state string.
        x.a(state, "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    static void assertEvent(String name) {
        List<Pair<String, Bundle>> events = AnalyticsLogger.firebaseAnalytics.events;
        Pair<String, Bundle> last = events.get(events.size() - 1);
        // Joins the last Firebase event's name and its Country entry, for example "connect
        // Germany".
        assertEquals(name + " Germany", last.first + " " + last.second.getString("Country"));
    }

    // The screen polls a PREPARING server until RUNNING, imports its config, and the button connects and disconnects.
    @Test
    public void vpnScreenPollsServerImportsConfigAndToggles() throws Exception {
        VPNFragment f = vpnScreen();
        assertEquals("Germany", f.locationTitle.getText().toString());
        assertEquals("https://flags.example/de.png", f.locationImage.getTag());
        assertEquals("Preparing server", status(f));
        assertEquals("Dedicated IP: 127.0.0.1", f.secondDescription.getText().toString());
        assertTrue(blinking(f));
        idleUntil(() -> f.server.getStatus() == Server.StatusEnum.RUNNING);
        // Once the server is RUNNING, the profile stored under the device model must hold the
        // server's credentials: B the username and A the password.
        f_2 profile = u.d(f.mainActivity).a(Build.MODEL);
        assertEquals(f.server.getCredentials().getUsername(), profile.B);
        assertEquals(f.server.getCredentials().getPassword(), profile.A);
        assertEquals("Disconnected", status(f));
        assertFalse(blinking(f));

        // The tap must start an activity carrying the profile UUID and show Connecting before any
        // state arrives; the CONNECTED state then switches the text, and a second tap returns to
        // Disconnected.
        tap(f);
        Intent launch = shadowOf(f.mainActivity).getNextStartedActivity();
        assertEquals(profile.q0_2.toString(), launch.getStringExtra(OpenVPNService.EXTRA_UUID));
        assertEquals("Connecting", status(f));
        assertEvent("connect");
        hub("CONNECTED");
        assertEquals("Connected", status(f));
        tap(f);
        assertEquals("Disconnected", status(f));
        assertEvent("disconnect");
    }

    // Each connection state's look; toasts for auth failures; NO_PROCESS imports the config again; a status-less server is being created.
    @Test
    public void connectionStatesShowTheirLooks() throws Exception {
        VPNFragment f = runningScreen();
        b.o.o<VpnState> state = SessionManager.getInstance().connectionState;
        // RECONNECTING shows Connecting and blinks, and a tap in this state launches nothing.
        state.b(VpnState.RECONNECTING);
        assertEquals("Connecting", status(f));
        assertTrue(blinking(f));
        tap(f);
        assertNull(shadowOf(f.mainActivity).getNextStartedActivity());
        state.b(VpnState.CONNECTED);
        assertEquals("Connected " + f.c(R.string.connection_secure), status(f) + " " + f.firstDescription.getText());
        assertFalse(blinking(f));
        // AUTH_FAILED shows a retry toast and the not-secure description, while RETRY_FAILED shows
        // the final failure toast.
        state.b(VpnState.AUTH_FAILED);
        assertEquals("Authentication failed, retrying", ShadowToast.getTextOfLatestToast());
        assertEquals("Disconnected " + f.c(R.string.connection_not_secure), status(f) + " " + f.firstDescription.getText());
        state.b(VpnState.RETRY_FAILED);
        assertEquals("Authentication failed", ShadowToast.getTextOfLatestToast());
        f_2 old = u.d(f.mainActivity).a(Build.MODEL);
        // NO_PROCESS must import the config again, so the profile looked up afterwards is a
        // different object; the check compares identity, not content.
        state.b(VpnState.NO_PROCESS);
        assertFalse(old == u.d(f.mainActivity).a(Build.MODEL));
        assertEquals("Disconnected", status(f));

        // A server parsed with only an ip and no status is shown as being created, with blinking
        // text.
        f.updateStatus(new Gson().fromJson("{\"ip\":\"10.0.0.1\"}", Server.class));
        assertEquals("Creating server " + f.c(R.string.creating_status_text), status(f) + " " + f.secondDescription.getText());
        assertTrue(blinking(f));
    }

    // Back on the VPN screen closes the app instead of going back to the unregistered screen.
    @Test
    public void backFinishesActivity() throws Exception {
        VPNFragment f = runningScreen();
        f.mainActivity.onBackPressed();
        assertTrue(f.mainActivity.isFinishing());
    }

    // An expired session while polling leads to the splash screen; the VPN screen's destruction finishes the activity.
    @Test
    public void destroyedVpnScreenFinishesActivity() throws Exception {
        VPNFragment f = vpnScreen();
        // Replaces the saved token with "expired" while polling is still running, then idles until
        // the activity reports finishing.
        app.api.SessionManager.getInstance().token = "expired";
        idleUntil(() -> f.mainActivity.isFinishing());
    }

    // An empty server argument opens the screen with no server: nothing to show, taps do nothing, back closes the app.
    @Test
    public void emptyServerArgumentOpensEmptyScreen() throws Exception {
        MainActivity main = start();
        waitFor(UnregisteredFragment.class);
        // An empty string as the server argument leaves f.server null instead of failing the
        // navigation.
        a_2.a(main, R.id.mainFragment).a(new ActionUnregisteredFragmentToVpnFragment("", null));
        VPNFragment f = (VPNFragment) screen();
        assertNull(f.server);
        SessionManager.getInstance().connectionState.b(VpnState.DISCONNECTED);
        tap(f);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // The wrapper imports a profile, launches it, follows the bound service to CONNECTED and stops it again.
    @Test
    public void wrapperImportsLaunchesAndStopsProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<OpenVPNService> service = Robolectric.buildService(OpenVPNService.class).create();
        // Makes Robolectric hand back the real service's binder when the app binds to
        // OpenVPNService, so the wrapper talks to a created service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, OpenVPNService.class), service.get().onBind(null));
        MainActivity main = start();
        idle();
        assertNotNull(IxroVanVPN.vpnService);
        List<Object> seen = new ArrayList<>();
        // The flag and connection states are recorded into one list so their relative order can be
        // asserted.
        SessionManager.getInstance().flagState.a(main, seen::add);
        SessionManager.getInstance().connectionState.a(main, seen::add);
        File old = new File(main.getFilesDir(), "old");
        // A stray file in filesDir must be removed by importConfig.
        assertTrue(old.createNewFile());

        main.vpn.importConfig("vpn1", "secret", CONFIG);
        assertFalse(old.exists());
        f_2 profile = u.d(main).a(Build.MODEL);
        assertEquals("vpn1 secret", profile.B + " " + profile.A);
        main.vpn.toggleConnection();
        Intent launch = shadowOf(main).getNextStartedActivity();
        assertEquals(profile.q0_2.toString(), launch.getStringExtra(OpenVPNService.EXTRA_UUID));
        // Runs the launched LaunchVPN activity, then delivers the start command to the service by
        // hand, since Robolectric does not run started services by itself.
        launch(launch);
        service.get().onStartCommand(lastStartedService(), 0, 1);
        idle();
        // The flag goes from false to true before any state; CONNECTING appears twice, then the
        // service's steps follow up to CONNECTED, and b_2.b is true only while connected.
        assertEquals(Arrays.asList(false, true, VpnState.CONNECTING, VpnState.CONNECTING, VpnState.WAIT, VpnState.AUTH,
                VpnState.GET_CONFIG, VpnState.ASSIGN_IP, VpnState.CONNECTED), seen);
        assertTrue(d.a.a.h.b_2.b);

        main.vpn.toggleConnection();
        assertEquals(VpnState.DISCONNECTED, seen.get(seen.size() - 1));
        assertFalse(d.a.a.h.b_2.b);
        // Pausing the activity must unbind the wrapper's serviceConnection.
        controller.pause();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(main.vpn.serviceConnection));
    }

    // Each status string maps to its state; NOPROCESS and a cancelled permission disconnect; others change nothing.
    @Test
    public void statusStringsMapToStates() {
        MainActivity main = start();
        List<VpnState> seen = new ArrayList<>();
        main.vpn.getState().a(main, seen::add);
        // Each of these 13 strings must map to the VpnState of the same name.
        for (String name : new String[] {"CONNECTING", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES",
                "CONNECTED", "DISCONNECTED", "RECONNECTING", "EXITING", "RESOLVE", "TCP_CONNECT", "AUTH_PENDING"}) {
            hub(name);
            assertEquals(VpnState.valueOf(name), seen.get(seen.size() - 1));
        }
        for (String name : new String[] {"NOPROCESS", "USER_VPN_PERMISSION_CANCELLED"}) {
            // Each case starts from CONNECTED so the change of b_2.b to false can be seen.
            hub("CONNECTED");
            assertTrue(d.a.a.h.b_2.b);
            hub(name);
            assertEquals(VpnState.DISCONNECTED, seen.get(seen.size() - 1));
            assertFalse(d.a.a.h.b_2.b);
        }
        int count = seen.size();
        // A cancelled password prompt must emit no state at all.
        hub("USER_VPN_PASSWORD_CANCELLED");
        assertEquals(count, seen.size());
    }

    // A toggle with no profile for this device launches nothing and ends disconnected, so the next toggle connects again.
    @Test
    public void toggleWithoutProfileStaysDisconnected() {
        MainActivity main = start();
        // Empties u.d(main).a so no profile exists for this device.
        u.d(main).a.clear();
        List<VpnState> seen = new ArrayList<>();
        main.vpn.getState().a(main, seen::add);
        main.vpn.toggleConnection();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(d.a.a.h.b_2.b);
        assertEquals(Arrays.asList(VpnState.CONNECTING, VpnState.DISCONNECTED), seen);
    }

    // A destroyed activity's wrapper leaves the status hub and hears no more states.
    @Test
    public void destroyedActivityLeavesStatusHub() {
        start();
        // Running the full pause, stop and destroy sequence must remove the wrapper from x's
        // listeners, so CONNECTED no longer sets b_2.b.
        controller.pause().stop().destroy();
        hub("CONNECTED");
        assertFalse(d.a.a.h.b_2.b);
    }

    // Three auth failures each relaunch the profile, the fourth reports RETRY_FAILED; the count restarts then and after CONNECTED.
    @Test
    public void threeAuthRetriesThenRetryFailed() {
        MainActivity main = start();
        main.vpn.importConfig("vpn1", "secret", CONFIG);
        List<VpnState> seen = new ArrayList<>();
        main.vpn.getState().a(main, seen::add);
        // Trace: failures 1 to 3 each give AUTH_FAILED, DISCONNECTED and a relaunch; failure 4
        // gives RETRY_FAILED and resets the count; the next two relaunch; CONNECTED resets again;
        // three more relaunch and the fourth fails. That is 3 + 2 + 3 = 8 launches.
        for (String step : new String[] {"AUTH_FAILED", "AUTH_FAILED", "AUTH_FAILED", "AUTH_FAILED", "AUTH_FAILED",
                "AUTH_FAILED", "CONNECTED", "AUTH_FAILED", "AUTH_FAILED", "AUTH_FAILED", "AUTH_FAILED"}) {
            hub(step);
        }
        Intent launch;
        int launches = 0;
        while ((launch = shadowOf(main).getNextStartedActivity()) != null) {
            assertEquals(LaunchVPN.class.getName(), launch.getComponent().getClassName());
            launches++;
        }
        VpnState af = VpnState.AUTH_FAILED, dc = VpnState.DISCONNECTED;
        assertEquals(Arrays.asList(af, dc, af, dc, af, dc, VpnState.RETRY_FAILED, af, dc, af, dc, VpnState.CONNECTED,
                af, dc, af, dc, af, dc, VpnState.RETRY_FAILED), seen);
        assertEquals(8, launches);
    }

    static LaunchVPN launch(Intent intent) {
        // setup drives the activity through its normal lifecycle, so its onCreate runs with this
        // intent.
        return Robolectric.buildActivity(LaunchVPN.class, intent).setup().get();
    }

    static Intent lastStartedService() {
        List<Intent> started = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices();
        return started.get(started.size() - 1);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    // A profile without password asks for it; OK keeps the unsaved password for this start only.
    @Test
    public void credentialsDialogStartsProfileWithTypedPassword() {
        MainActivity main = start();
        // An empty password makes the launcher ask for credentials.
        main.vpn.importConfig("vpn1", "", CONFIG);
        main.vpn.toggleConnection();
        launch(shadowOf(main).getNextStartedActivity());
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.username)).setText("me");
        ((EditText) dialog.findViewById(R.id.password)).setText("typed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        f_2 profile = u.d(main).a(Build.MODEL);
        // The typed username is stored in the profile, but the unsaved password is not: A stays
        // null and the password travels only as EXTRA_PASSWORD in the service start intent.
        assertEquals("me null", profile.B + " " + profile.A);
        Intent start = lastStartedService();
        assertEquals(profile.q0_2.toString(), start.getStringExtra(OpenVPNService.EXTRA_UUID));
        assertEquals("typed", start.getStringExtra(OpenVPNService.EXTRA_PASSWORD));
    }

    // Cancel reports the cancelled password and finishes; "show" unmasks the field; "save" keeps the password in the profile.
    @Test
    public void credentialsDialogCancelShowAndSave() {
        MainActivity main = start();
        // A null password also leads to the prompt.
        main.vpn.importConfig("vpn1", null, CONFIG);
        main.vpn.toggleConnection();
        Intent launch = shadowOf(main).getNextStartedActivity();
        List<String> states = new ArrayList<>();
        // Registers a listener that records only the state strings; the uuid callback is ignored.
        x.a(new x.d_2() {
            @Override
            public void a(String state, String detail, int resId, ConnectionStatus level, Intent intent) {
                states.add(state);
            }

            @Override
            public void a(String uuid) {
            }
        });
        LaunchVPN launcher = launch(launch);
        // Cancel must report exactly USER_VPN_PASSWORD_CANCELLED and finish the launcher.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Arrays.asList("USER_VPN_PASSWORD_CANCELLED"), states);
        assertTrue(launcher.isFinishing());

        // Relaunches with the same intent to get a fresh dialog for the show and save checks.
        launcher = launch(launch);
        AlertDialog dialog = dialog();
        EditText password = dialog.findViewById(R.id.password);
        CheckBox show = dialog.findViewById(R.id.show_password);
        // Checking show switches the field to a visible-password input type; unchecking restores
        // the masked password type.
        show.setChecked(true);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        show.setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        password.setText("kept");
        ((CheckBox) dialog.findViewById(R.id.save_password)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With save checked, the password is written to the profile, and launcher.vpnPassword
        // stays null because no one-off password is needed.
        assertEquals("kept", u.d(main).a(Build.MODEL).A);
        assertNull(launcher.vpnPassword);
    }
}
