/*
 * Wraps a click listener and drops clicks that arrive within 500 ms of the last accepted one.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;

public class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime;
    public View.OnClickListener listener;

    public DebouncedClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dropped clicks leave lastClickTime unchanged: with clicks at 1000, 1300 and 1600 ms, the
        // second is dropped and the third passes.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        listener.onClick(v);
    }
}
