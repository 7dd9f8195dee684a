/*
 * Starts an app session. It stores the environment, config and listener, replaces any previous
 * session's connectivity subscription and initialises ApiClient and SecureStorage.
 * AuthInterceptor, ApiService and CatalogService read config and listener from the static
 * instance, so made must run before the first API call. The connectivity observable comes from a
 * strategy chosen by device API level.
 */
package app.api;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Build;

import app.model.InitResponse;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.swagger.client.model.Config$LanguageEnum;

public class AppSession {

    public AppConfig config;
    public Environment environment;
    public SessionListener listener;
    public static AppSession instance;
    public Disposable subscription;

    public interface AppConfig {
        Context getContext();
        Integer getBuildNumber();
        Config$LanguageEnum getLanguage();
    }

    public interface SessionListener {
        void onSuccess(InitResponse response);

        void onFailure();
    }

    /**
     * Order matters. The old subscription is disposed before the new one is stored, and instance
     * is assigned only after both inits, so a session whose init threw is never published.
     */
    public static void made(Environment environment, AppConfig config,
                             SessionListener listener) {
        AppSession session = new AppSession();
        session.config = config;
        session.listener = listener;
        session.environment = environment;
        Context context = config.getContext();

        // Ends the previous session's connectivity subscription.
        if (instance != null && instance.subscription != null && !instance.subscription.isDisposed()) {
            instance.subscription.dispose();
        }

        c.i.a.a.a.a.b.a.a_2 strategy;

        int version = Build.VERSION.SDK_INT;
        // API 23 and up, API 21 to 22, and older levels each get their own strategy class.
        if (version >= Build.VERSION_CODES.M) {
            strategy = new c.i.a.a.a.a.b.a.b.b_2();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            strategy = new c.i.a.a.a.a.b.a.b.a_2();
        } else {
            strategy = new c.i.a.a.a.a.b.a.b.e_2();
        }

        a.a.b.b.a_2.a_9(context, "context == null");
        a.a.b.b.a_2.a_9(strategy, "strategy == null");
        Observable<c.i.a.a.a.a.a_2> source = strategy.a(context);
        Scheduler scheduler = Schedulers.io();

        Scheduler schedulerMain = AndroidSchedulers.mainThread();

        // Watches connectivity changes; the state is read but not acted on
        session.subscription = source.subscribeOn(scheduler).observeOn(schedulerMain)
                .subscribe((c.i.a.a.a.a.a_2 event) -> {
                    NetworkInfo.State state = event.a_5;
                });

        ApiClient.getInstance().init(environment);
        // SecureStorage must be initialised before any storage read, because its preferences field
        // stays null until then.
        SecureStorage.getInstance().init(config.getContext());

        instance = session;
    }
}
