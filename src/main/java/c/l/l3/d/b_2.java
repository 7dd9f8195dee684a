package c.l.l3.d;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

import com.onesignal.shortcutbadger.impl.SonyHomeBadger;

/**
 * Use to execute an AsyncQuery
 *
 */
public class b_2 extends AsyncQueryHandler {

    /**
     * Only the ContentResolver is passed to AsyncQueryHandler; the badger argument is not kept.
     */
    public b_2(SonyHomeBadger badge, ContentResolver cr) {
        super(cr);
    }
}
