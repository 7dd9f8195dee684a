/*
 * Robolectric tests that check the application's start-up wiring and a range of small UI and
 * library helpers. The static helpers at the top turn resources and drawables into values that can
 * be compared: color and px resolve through the running application, shape unwraps a
 * RippleDrawable so fill can read the solid color, and apiUrl reads which base URL ApiClient
 * currently uses. restart sets or clears the ixroVanVpnBasePath system property, reruns onCreate
 * and idles before reading that URL, so any test that changes the base path must restore
 * server.url afterwards. Screen tests rely on start, waitFor, idle, controller and server from
 * AppTest.
 */
package com.ixrovan.vpn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import app.api.ApiClient;
import app.api.AppSession;
import app.api.Environment;
import app.api.KeyStoreUtils;
import app.api.SecureKeyStore;
import app.core.AnalyticsLogger;
import app.core.DebouncedClickListener;
import app.core.DrawableBuilder;
import app.core.ListTypeToken;
import app.core.SessionManager;
import app.core.SingleLiveEvent;
import app.ui.progress.ProgressDialogHolder;
import app.util.bytes.ByteGrid;
import app.vpn.nav.ActionUnregisteredFragmentToLocationAndPackageSelectorFragment;
import app.vpn.nav.ActionUnregisteredFragmentToVpnFragment;
import app.vpn.nav.ActionSplashFragmentToVpnFragment;
import app.vpn.nav.Utils;
import app.vpn.nav.VPNFragmentArgs;
import app.vpn.nav.ViewStyles;

import b.o.g;

import c.h.b0.l_2;
import c.h.i_2;
import c.l.h1;

import com.dd.processbutton.ProcessButton$SavedState;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixrovan.vpn.ui.MainActivity;
import com.ixrovan.vpn.ui.UnregisteredFragment;
import com.ixrovan.vpn.ui.view.StatusButton;
import com.ixrovan.vpn.util.CustomTabsURLSpan;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Start-up, analytics, loading dialog, status button, drawables, small library parts. */
@Config(qualifiers = "xxhdpi")
public class StartupTest extends AppTest {
    /**
     * Casts the shared Robolectric application to the app's own class; the cast throws
     * ClassCastException if the test setup provides a different application class.
     */
    static IxroVanVpnApplication application() {
        return (IxroVanVpnApplication) RuntimeEnvironment.getApplication();
    }

    /** The URL that ApiClient's services call. */
    static String apiUrl() {
        return ApiClient.getInstance().packageApi.getLocations("", "", "", 0, "").request().url().toString();
    }

    static int color(int res) {
        return application().getColor(res);
    }

    static int px(float dp) {
        // Expected pixel sizes in assertions go through the same conversion as the code under
        // test, so they follow the class's xxhdpi qualifier rather than fixed numbers.
        return Utils.dpToPx(application(), dp);
    }

    static GradientDrawable shape(Drawable d) {
        // Reads layer 0 of a RippleDrawable so backgrounds with and without ripple are checked the
        // same way; any other drawable must already be a GradientDrawable or the cast throws.
        return (GradientDrawable) (d instanceof RippleDrawable ? ((RippleDrawable) d).getDrawable(0) : d);
    }

    static int fill(Drawable d) {
        // Returns the default color of the shape's solid fill ColorStateList.
        return shape(d).getColor().getDefaultColor();
    }

    static List<String> firebaseEvents() {
        // Keeps only the event names, in logging order, so tests can check membership or the
        // latest event.
        return AnalyticsLogger.firebaseAnalytics.events.stream().map(e -> e.first).toList();
    }

    @Test
    public void startUpMakesSessionFetchesTokenAndStartsServices() throws Exception {
        IxroVanVpnApplication ap = application();
        // Clears the singletons and flags that start-up is expected to set, so each assertion
        // below proves restart set them rather than finding values left by an earlier test.
        IxroVanVpnApplication.instance = null;
        AppSession.instance = null;
        app.api.SessionManager.instance = null;
        AnalyticsLogger.firebaseAnalytics = null;
        l_2.activated = null;
        h1.started = null;
        i_2.advertiserIdCollection = i_2.autoInit = i_2.autoLogAppEvents = false;
        // Restarting with the mock server's own URL also points ApiClient back at it.
        assertEquals(server.url + "init/locations", restart(server.url));
        assertSame(ap, IxroVanVpnApplication.instance);
        AppSession s = AppSession.instance;
        assertTrue(s.config == ap && s.listener == ap && s.environment == Environment.PROD);
        String token = app.api.SessionManager.getInstance().savedToken;
        assertNotNull(token);
        // The token saved by the api SessionManager must equal the pushToken field that the core
        // SessionManager writes into its device info, so the two managers agree.
        assertEquals(token, new Gson().toJsonTree(SessionManager.getInstance().createDeviceInfo())
                .getAsJsonObject().get("pushToken").getAsString());
        assertSame(FirebaseAnalytics.getInstance(ap), AnalyticsLogger.firebaseAnalytics);
        assertSame(ap, l_2.activated);
        assertTrue(i_2.advertiserIdCollection && i_2.autoInit && i_2.autoLogAppEvents);
        assertSame(ap, h1.started.context);
        assertEquals(h1.n.Notification, h1.started.inFocusDisplaying);
    }

    @Test
    public void remoteBasePathReinitialisesApiClientOnlyWhenNotEmpty() throws Exception {
        // Sets a custom base path, then shows that both an empty string and a cleared property
        // keep the previous base instead of resetting it. The finally block restores the mock
        // server URL so later tests in the same process still reach it.
        try {
            String url = "http://127.0.0.1:9/v2/";
            assertEquals(url + "init/locations", restart(url));
            assertEquals(url + "init/locations", restart(""));
            assertEquals(url + "init/locations", restart(null));
        } finally {
            restart(server.url);
        }
    }

    /** Starts the application again with this remote base path (null: none) and gives the API URL. */
    static String restart(String basePath) throws Exception {
        if (basePath == null) {
            System.clearProperty("ixroVanVpnBasePath");
        } else {
            System.setProperty("ixroVanVpnBasePath", basePath);
        }
        // Reruns onCreate on the existing application object, then idles so work posted during
        // start-up finishes before the URL is read.
        application().onCreate();
        idle();
        return apiUrl();
    }

    @Test
    public void analyticsEventsOfTheScreensReachTheirServices() {
        start();
        waitFor(UnregisteredFragment.class);
        assertTrue(firebaseEvents().contains("login"));
        // Moves the clock forward before the click so that a listener debounced on time since the
        // last click, like DebouncedClickListener, does not drop it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        StatusButton button = controller.get().findViewById(R.id.statusButton);
        button.statusContainer.performClick();
        assertEquals("initiate_create_server", firebaseEvents().get(firebaseEvents().size() - 1));
        // The same click must also reach the second analytics list under the display name Initiate
        // Create Server, with no value and no bundle.
        List<l_2.Event> events = AnalyticsLogger.remoteConfig.a.events;
        assertEquals(new l_2.Event("Initiate Create Server", null, null), events.get(events.size() - 1));
        Bundle bundle = new Bundle();
        // logEventWithValue passes its value and bundle through unchanged, so equality holds
        // against the same bundle instance.
        AnalyticsLogger.logEventWithValue("Purchase", 4.99, bundle);
        assertEquals(new l_2.Event("Purchase", 4.99, bundle), events.get(events.size() - 1));
    }

    @Test
    public void analyticsCallBeforeInitIsLoggedNotThrown() {
        // With both analytics targets nulled, each of the three calls must log a
        // NullPointerException to the exception list read below instead of throwing. A count of 3
        // means one entry per call.
        AnalyticsLogger.firebaseAnalytics = null;
        AnalyticsLogger.remoteConfig = null;
        AnalyticsLogger.logEvent("login", null);
        AnalyticsLogger.logEventWithValue("connect", null, null);
        AnalyticsLogger.logEventWithValue("Purchase", 1.0, null);
        List<Throwable> logged = c.j.b.n.c_2.a().a.exceptions;
        assertEquals(3, logged.size());
        assertTrue(logged.stream().allMatch(e -> e instanceof NullPointerException));
    }

    @Test
    public void loadingDialogShowsOnceAndHides() {
        MainActivity activity = start();
        ProgressDialogHolder holder = activity.progressDialogHolder;
        Dialog dialog = holder.progressDialog;
        // Neither back nor a touch outside the dialog may dismiss the loading dialog.
        assertFalse(shadowOf(dialog).isCancelable() || shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(holder.animationView.json.contains("\"nm\":\"loading\""));
        // Hides the dialog first, then counts how often it has been shown so far, as a baseline
        // for the check below.
        activity.setLoadingVisible(false);
        int shown = Collections.frequency(ShadowDialog.getShownDialogs(), dialog);
        // Two consecutive show requests must add only one show, so a show request while the dialog
        // is already visible does not show it again.
        activity.setLoadingVisible(true);
        activity.setLoadingVisible(true);
        assertTrue(dialog.isShowing() && holder.animationView.isAnimating());
        assertEquals(shown + 1, Collections.frequency(ShadowDialog.getShownDialogs(), dialog));
        activity.setLoadingVisible(false);
        assertFalse(dialog.isShowing() || holder.animationView.isAnimating());
    }

    @Test
    public void statusButtonInflatesSquareWithTextImageAndBlinking() {
        // The inflated button must be a 200 dp square.
        StatusButton button = new StatusButton(start());
        assertEquals(px(200), button.getLayoutParams().width);
        assertEquals(px(200), button.getLayoutParams().height);
        // Text can be set from a string resource id or from a plain string; both must end up in
        // statusText.
        button.setStatusText(R.string.create_server);
        assertEquals("Create server", button.statusText.getText().toString());
        button.setStatusText("Connected");
        assertEquals("Connected", button.statusText.getText().toString());
        button.setStatusImage(R.drawable.np_unlocked);
        assertNotNull(button.statusImage.getDrawable());
        List<String> clicks = new ArrayList<>();
        // The listener set on the button must fire when the inner statusContainer is clicked.
        button.setOnClickListener(v -> clicks.add("click"));
        button.statusContainer.performClick();
        assertEquals(1, clicks.size());
        button.startBlinking();
        Object blink = button.statusText.getAnimation();
        assertNotNull(blink);
        // A second startBlinking keeps the same animation object instead of starting a new one;
        // after stopBlinking, blinking can start again.
        button.startBlinking();
        assertSame(blink, button.statusText.getAnimation());
        button.stopBlinking();
        assertNull(button.statusText.getAnimation());
        button.startBlinking();
        assertNotNull(button.statusText.getAnimation());
    }

    @Test
    public void statusButtonBackgroundsFollowTheFourStyles() {
        // An application context is enough to build the button outside an activity.
        StatusButton button = new StatusButton(application());
        int[] colors = {R.color.red, R.color.orange, R.color.blue2, R.color.green};
        // Types 1 to 4 map in order to red, orange, blue2 and green as oval shapes; type 3, for
        // example, reads colors[2], blue2.
        for (int type = 1; type <= 4; type++) {
            button.setBackground(type);
            Drawable background = button.statusContainer.getBackground();
            assertEquals(GradientDrawable.OVAL, shape(background).getShape());
            assertEquals(color(colors[type - 1]), fill(background));
        }
        // Types outside 1 to 4, here 0 and 5, remove the background but leave the container
        // clickable.
        for (int type : new int[] {0, 5}) {
            button.setBackground(type);
            assertNull(button.statusContainer.getBackground());
            assertTrue(button.statusContainer.isClickable());
        }
    }

    @Test
    public void drawableBuilderPropertiesReachTheDrawable() {
        // Corner radius and stroke width are given in dp and must come out in px, so radius 25
        // must equal px(25) exactly (delta 0).
        Drawable built = new DrawableBuilder().setShape(GradientDrawable.RECTANGLE)
                .setSolidColor(color(R.color.dark_orange)).setStrokeColor(color(R.color.white))
                .setStrokeWidth(1).setCornerRadius(25).setRippleColor(color(R.color.ripple_color)).build();
        // A ripple color was set, so build must return a RippleDrawable, otherwise this cast
        // throws.
        GradientDrawable drawable = shape((RippleDrawable) built);
        assertEquals(GradientDrawable.RECTANGLE, drawable.getShape());
        assertEquals(color(R.color.dark_orange), fill(drawable));
        assertEquals(px(25), drawable.getCornerRadius(), 0);
        assertEquals(px(1), shadowOf(drawable).getStrokeWidth());
        assertEquals(color(R.color.white), shadowOf(drawable).getStrokeColor());
    }

    @Test
    public void drawableBuilderRippleOnlyWhenAsked() {
        // A style built without ripple stays a plain GradientDrawable, while a builder given only
        // a background color still returns a RippleDrawable.
        assertTrue(ViewStyles.selectedBackground(application()) instanceof GradientDrawable);
        assertTrue(new DrawableBuilder().setBackgroundColor(color(R.color.ripple_color)).build() instanceof RippleDrawable);
    }

    @Test
    public void byteGridAndSavedState() {
        // The grid has 3 columns and 2 rows, addressed as (column, row). In toString each row is
        // one line and each cell is a space plus 0 or 1, or two spaces for any other value, so 7
        // at (2,0) and -1 at (2,1) both print blank.
        ByteGrid grid = new ByteGrid(3, 2);
        grid.set(2, 0, 7);
        grid.setBit(0, 1, true);
        grid.setBit(1, 1, false);
        grid.set(2, 1, -1);
        assertEquals(7, grid.get(2, 0));
        assertEquals(1, grid.get(0, 1));
        assertEquals(" 0 0  \n 1 0  \n", grid.toString());
        // The saved state is built from an empty parcel with a null class loader; field b must
        // survive writeToParcel and CREATOR.
        ProcessButton$SavedState state = new ProcessButton$SavedState(Parcel.obtain(), null);
        state.b = 42;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel to position 0 because writing left it at the end, where reading would
        // find no data.
        parcel.setDataPosition(0);
        assertEquals(42, ProcessButton$SavedState.CREATOR.createFromParcel(parcel).b);
    }

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        g lifecycle = new g();
        // Sets lifecycle to g.STARTED before the observers register.
        lifecycle.a(g.STARTED);
        List<String> got = new ArrayList<>();
        SingleLiveEvent<String> event = new SingleLiveEvent<>("initial");
        event.a(() -> lifecycle, got::add);
        event.a(() -> lifecycle, got::add);
        // The initial value passed to the constructor is not delivered to either observer.
        assertTrue(got.isEmpty());
        // Two observers are registered, yet each value lands in got only once.
        event.b("one");
        assertEquals(List.of("one"), got);
        event.b("two");
        assertEquals(List.of("one", "two"), got);
    }

    @Test
    public void debouncedClickDropsASecondClickWithin500ms() {
        List<View> clicks = new ArrayList<>();
        DebouncedClickListener listener = new DebouncedClickListener(clicks::add);
        // The first click comes at 1000 ms and passes; a click 499 ms later is dropped; one more
        // ms, 500 ms after the accepted click, is accepted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        listener.onClick(null);
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        listener.onClick(null);
        assertEquals(1, clicks.size());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        listener.onClick(null);
        assertEquals(2, clicks.size());
    }

    @Test
    public void listTypeTokenAndKeyStoreUtils() throws Exception {
        Object list = new Gson().fromJson("[1,\"a\"]", new ListTypeToken().getType());
        // Gson reads untyped JSON numbers as Double, so 1 comes back as 1.0.
        assertEquals(List.of(1.0, "a"), list);
        // The alias is the key type name, a hyphen, then the given name; a null context is
        // accepted here.
        assertEquals("PASSWORD-TOKEN", KeyStoreUtils.buildAlias(null, "TOKEN", SecureKeyStore.KeyType.PASSWORD));
        // Algorithm, mode and padding are joined with slashes into a Cipher transformation.
        assertEquals("RSA/ECB/PKCS1Padding", KeyStoreUtils.getCipher(null, "RSA", "ECB", "PKCS1Padding").getAlgorithm());
    }

    @Test
    public void customTabsUrlSpanOpensLinkOrToasts() {
        Application ap = application();
        new CustomTabsURLSpan("example.com/a").onClick(null);
        Intent intent = shadowOf(ap).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://example.com/a", intent.getDataString());
        assertEquals(color(R.color.colorPrimaryDark), intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        new CustomTabsURLSpan("https://example.com").onClick(null);
        assertEquals("https://example.com", shadowOf(ap).getNextStartedActivity().getDataString());
        // An empty URL starts no activity and shows the unknown_error toast instead.
        new CustomTabsURLSpan("").onClick(null);
        assertNull(shadowOf(ap).getNextStartedActivity());
        assertEquals(ap.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // With checkActivities on, Robolectric throws when no activity resolves the intent, so
        // this case checks that a failed start also ends in the toast.
        shadowOf(ap).checkActivities(true);
        new CustomTabsURLSpan("example.com").onClick(null);
        assertEquals(ap.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navActionsCarryArgumentsAndCompare() {
        ActionUnregisteredFragmentToLocationAndPackageSelectorFragment a =
                new ActionUnregisteredFragmentToLocationAndPackageSelectorFragment("[l]", "[p]", null);
        Bundle args = a.getArguments();
        assertEquals("[l]", args.getString("locations"));
        assertEquals("[p]", args.getString("packages"));
        assertEquals(R.id.action_unregisteredFragment_to_locationAndPackageSelectorFragment, a.getActionId());
        ActionUnregisteredFragmentToLocationAndPackageSelectorFragment b =
                new ActionUnregisteredFragmentToLocationAndPackageSelectorFragment("[l]", "[p]", null);
        // Actions with the same arguments must be equal and have equal hash codes; swapping the
        // two strings breaks equality.
        assertTrue(a.equals(b) && a.hashCode() == b.hashCode());
        assertNotEquals(a, new ActionUnregisteredFragmentToLocationAndPackageSelectorFragment("[p]", "[l]", null));
        // A null packages argument is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new ActionUnregisteredFragmentToLocationAndPackageSelectorFragment("[l]", null, null));
        ActionSplashFragmentToVpnFragment splash = new ActionSplashFragmentToVpnFragment("{s}", null);
        ActionUnregisteredFragmentToVpnFragment other = new ActionUnregisteredFragmentToVpnFragment("{s}", null);
        assertEquals("{s}", splash.getArguments().getString("server"));
        // Different action classes carrying the same server argument are neither equal nor
        // hash-equal.
        assertNotEquals(splash, other);
        assertNotEquals(splash.hashCode(), other.hashCode());
        VPNFragmentArgs withNull = new VPNFragmentArgs();
        withNull.arguments.put("server", null);
        // A server key explicitly mapped to null differs from args that lack the key, while two
        // empty args are equal.
        assertNotEquals(new VPNFragmentArgs(), withNull);
        VPNFragmentArgs empty = new VPNFragmentArgs();
        assertEquals(empty, new VPNFragmentArgs());
    }
}
