/*
 * Static wrapper that forwards analytics events to two handles set up once by init, and catches
 * any exception by passing it to c_2.a().a.a instead of throwing. init must run first: before it
 * both fields are null, so every call fails and ends in that catch.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import c.h.b0.l_2;
import c.j.b.n.c_2;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    public static l_2 remoteConfig;
    public static com.google.firebase.analytics.FirebaseAnalytics firebaseAnalytics;

    public static void logEventWithValue(String eventName, Double value, Bundle bundle) {
        try {
            // A null value selects the overload without a value; PurchaseManager passes null for
            // both value and bundle.
            if (value != null) {
                remoteConfig.a.a(eventName, value, bundle);
            } else {
                remoteConfig.a.a(eventName, bundle);
            }
        } catch (Exception e) {
            c_2.a().a.a(e);
        }
    }

    public static void logEvent(String eventName, Bundle bundle) {
        try {
            firebaseAnalytics.a(eventName, bundle);
        } catch (Exception e) {
            c_2.a().a.a(e);
        }
    }

    public static void init(Context context) {
        remoteConfig = l_2.b(context);
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
}
