// Stand-in for Firebase Analytics: one per application, keeping the logged events in a list a test can read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private Context application;
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics();
            instance.application = application;
        }
        return instance;
    }

    // logEvent
    public void a(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }
}
