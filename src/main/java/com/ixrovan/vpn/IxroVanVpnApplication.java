/*
 * Application start-up that stores itself in the static instance, then starts AppSession in the
 * production environment with itself as both listener and config. It then requests a push token,
 * loads remote config, starts analytics, and runs configuration calls on h1, i_2 and l_2.
 */
package com.ixrovan.vpn;

import android.content.Context;

import app.api.AppSession;
import app.api.Environment;
import app.core.AnalyticsLogger;
import app.core.SessionManager;
import app.model.InitResponse;

import c.h.b0.l_2;
import c.h.i_2;
import c.l.h1;

import d.a.a.h.b_2;

import io.swagger.client.model.Config$LanguageEnum;

public class IxroVanVpnApplication extends b_2 implements AppSession.SessionListener, AppSession.AppConfig {
    public static IxroVanVpnApplication instance;
    @Override
    public void onSuccess(InitResponse response) {

    }

    @Override
    public void onFailure() {
        // A failed session start passes true to SessionManager's loading state. onSuccess takes no
        // action.
        SessionManager.getInstance().getLoadingState().b(true);

    }

    @Override
    public Integer getBuildNumber() {
        // AppSession receives a fixed build number of 13 and the language EN_US.
        return 13;
    }

    @Override
    public Config$LanguageEnum getLanguage() {
        return Config$LanguageEnum.EN_US;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before AppSession.made so that code reached from made can read instance.
        instance = this;
        AppSession.made(Environment.PROD, this, this);
        SessionManager.getInstance().fetchPushToken();
        SessionManager.getInstance().initRemoteConfig();
        AnalyticsLogger.init(getApplicationContext());
        h1.f_2 config = h1.d(this);
        config.a(h1.n.Notification);
        config.a(true);
        config.a();
        i_2.c(true);
        i_2.b(true);
        i_2.a(true);
        l_2.a(this);
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
