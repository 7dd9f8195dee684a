// Stand-in for Facebook's app-events logger (shortened name c.h.b0.l_2): events stay in a list a test can read.
package c.h.b0;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    // the application activateApp was given
    public static Application activated;

    public final Impl a = new Impl();

    public static l_2 b(Context context) {
        return new l_2();
    }

    public static void a(Application application) {
        activated = application;
    }

    public record Event(String name, Double value, Bundle params) {
    }

    public static class Impl {
        public final List<Event> events = new ArrayList<>();

        public void a(String name, Double value, Bundle params) {
            events.add(new Event(name, value, params));
        }

        public void a(String name, Bundle params) {
            a(name, null, params);
        }
    }
}
