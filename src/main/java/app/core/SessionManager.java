/*
 * Lazily created singleton holding session-wide observable state and helpers. It builds a Device
 * description from system settings, applies a base URL read under the key ixroVanVpnBasePath to
 * ApiClient, and caches a client built from GoogleSignInOptions. It also stores the push token in
 * app.api.SessionManager. fetchPushToken writes that token asynchronously and createDeviceInfo
 * reads it, so a device built before that task finishes gets whatever savedToken held at that
 * moment.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import b.o.o;

import c.j.a.b.b.a.g.b_2;
import c.j.a.b.n.c_2;
import c.j.b.q.a_2;
import c.j.b.q.v0;
import c.j.b.w.l_2;

import app.api.ApiClient;
import app.api.AppSession;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.ixrovan.openvpn.IxroVanVPN;
import com.ixrovan.vpn.IxroVanVpnApplication;
import com.ixrovan.vpn.R;

import io.swagger.client.model.Device;

import java.lang.reflect.Field;

public class SessionManager {
    public static SessionManager instance;

    public b_2 signInClient;

    public SingleLiveEvent<Boolean> loadingState = new SingleLiveEvent<>(false);

    public o<Boolean> signedIn = new o<>();
    public o<Boolean> signInRequired = new o<>();


    /**
     * Declared as o but created as SingleLiveEvent, so observers added through a get each new
     * value at most once, and only one of them receives it.
     */
    public o<IxroVanVPN.VpnState> connectionState = new SingleLiveEvent<>(IxroVanVPN.VpnState.DISCONNECTED);
    public o<Boolean> flagState = new SingleLiveEvent<>(false);

    @SuppressLint("HardwareIds")
    public Device createDeviceInfo() {
        Device device = new Device();
        Field[] fields = Build.VERSION_CODES.class.getFields();
        String osName;
        try {
            // Reads the constant name by index from Build.VERSION_CODES, so the result depends on
            // the order getFields returns them. With SDK_INT 30 it reads fields[31] and, if that
            // index is out of range, fields[30]. If the fallback also fails, the exception leaves
            // this method.
            osName = fields[Build.VERSION.SDK_INT + 1].getName();
        } catch (Exception e) {
            osName = fields[Build.VERSION.SDK_INT].getName();
        }

        device.setOsName(osName);
        Context context = IxroVanVpnApplication.instance.getApplicationContext();
        String deviceName;
        try {
            // DEVICE_NAME exists from API 25; older releases read the bluetooth_name secure
            // setting, and any exception or a null or empty result falls back to Build.MODEL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
            } else {
                deviceName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
            }
        } catch (Exception e) {
            deviceName = Build.MODEL;
        }
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = Build.MODEL;
        }

        device.setDeviceGuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID))
                .setMake(Build.BRAND + " " + Build.DEVICE)
                .setName(deviceName)
                .setOsVersion(String.valueOf(Build.VERSION.SDK_INT))
                .setPushToken(app.api.SessionManager.getInstance().savedToken)
                .setPlatform(Device.PlatformEnum.ANDROID);

        return device;
    }

    public void initRemoteConfig() {
        c.j.b.d_2 firebaseInstance = c.j.b.d_2.f();
        firebaseInstance.a();
        final c.j.b.w.f_2 remoteConfig = firebaseInstance.d.a(c.j.b.w.p.class).a("firebase");
        final l_2.b_2 settingsBuilder = new l_2.b_2();
        settingsBuilder.a(600L);
        final l_2 configSettings = new l_2(settingsBuilder, null);
        c.j.a.b.e.m.x.b_2.a(remoteConfig.b,
                new c.j.b.w.e_2(remoteConfig, configSettings));

        // Nothing changes unless task.d() is true; the key is looked up in getHandler.a first and
        // in getHandler.b second.
        remoteConfig.a().a((c_2<Boolean>) task -> {
            if (task.d()) {
                c.j.b.w.r.l_2 getHandler = remoteConfig.g;
                String ixroVanVpnBasePath = c.j.b.w.r.l_2.a(getHandler.a, "ixroVanVpnBasePath");
                if (ixroVanVpnBasePath == null) {
                    ixroVanVpnBasePath = c.j.b.w.r.l_2.a(getHandler.b, "ixroVanVpnBasePath");
                    if (ixroVanVpnBasePath == null) {
                        // key missing everywhere: fall back to an empty value
                        c.j.b.w.r.l_2.a("ixroVanVpnBasePath", "String");
                        ixroVanVpnBasePath = "";
                    }
                }
                // An empty value leaves the current baseUrl and ApiClient untouched; a non-empty
                // one overwrites AppSession.instance.environment.baseUrl and initialises ApiClient
                // again with it.
                if (!TextUtils.isEmpty(ixroVanVpnBasePath)) {
                    AppSession session = AppSession.instance;
                    session.environment.baseUrl = ixroVanVpnBasePath;
                    ApiClient.getInstance()
                            .init(session.environment);
                }
            }
        });
    }

    public SingleLiveEvent<Boolean> getLoadingState() {
        return loadingState;
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public b_2 getSignInClient(Context context) {
        // Built on the first call only; later calls return the cached client and ignore their
        // context argument.
        if (signInClient == null) {
            GoogleSignInOptions.a_2 optionsBuilder = new GoogleSignInOptions.a_2(GoogleSignInOptions.q);
            optionsBuilder.a.add(GoogleSignInOptions.m);
            String serverClientId = context.getString(R.string.default_web_client_id);
            // request an ID token for the web client id
            optionsBuilder.d = true;
            c.j.a.b.e.m.b_2.b(serverClientId);
            String previousClientId = optionsBuilder.e;
            c.j.a.b.e.m.b_2.a(previousClientId == null || previousClientId.equals(serverClientId),
                    "two different server client ids provided");
            optionsBuilder.e = serverClientId;
            GoogleSignInOptions gso = optionsBuilder.a();
            c.j.a.b.e.m.b_2.a(gso);
            signInClient = new b_2(context, gso);
        }
        return signInClient;
    }

    public void fetchPushToken() {
        FirebaseInstanceId
                .l()
                .b()
                .a((c_2<a_2>) task -> {
                    // Only a task for which d() is true updates savedToken; otherwise the earlier
                    // token stays.
                    if (task.d()) {
                        app.api.SessionManager.getInstance().savedToken = ((v0) task.b()).b;
                    }
                });

    }
}
