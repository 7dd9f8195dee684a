package com.ixrovan.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.Callback;
import app.api.Response;

import com.ixrovan.vpn.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.AndroidKeyStoreProvider;
import standin.ApiServer;

/**
 * Runs the app as its host does: the API server stand-in on 127.0.0.1, the remote-config setting
 * pointing at it, the device keystore, then the Application and MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static ApiServer server;
    public ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = new ApiServer();
            server.start();
        }
        // Each Robolectric sandbox has its own server: point the app at this one.
        System.setProperty("ixroVanVpnBasePath", server.url);
    }

    @Before
    public void installKeyStore() {
        AndroidKeyStoreProvider.install();
        c.j.b.n.c_2.a().a.exceptions.clear();
        idle();
    }

    @After
    public void resetSingletons() {
        // A call still running would make a new SessionManager from the stored token.
        app.api.ApiClient api = app.api.ApiClient.instance;
        if (api != null && api.httpClient != null) {
            idleUntil(() -> api.httpClient.dispatcher().runningCallsCount() == 0);
        }
        app.api.SessionManager.instance = null;
        app.core.SessionManager.instance = null;
        app.core.PurchaseManager.instance = null;
        d.a.a.h.b_2.b = false;
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, letting the server answer in between. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T> Callback<T> keep(Object[] out) {
        return new Callback<T>() {
            @Override
            public void onResult(Response<T> res) {
                out[0] = res;
            }
        };
    }

    /** Runs a call of the app's services and idles until its callback has the response. */
    @SuppressWarnings("unchecked")
    public static <T> Response<T> call(Consumer<Callback<T>> request) {
        Object[] out = new Object[1];
        request.accept(keep(out));
        idleUntil(() -> out[0] != null);
        return (Response<T>) out[0];
    }

    public Fragment screen() {
        return (Fragment) controller.get().h().b(R.id.mainFragment).n().k().get(0);
    }

    public <F> F waitFor(Class<F> type) {
        idleUntil(() -> type.isInstance(screen()));
        return type.cast(screen());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
