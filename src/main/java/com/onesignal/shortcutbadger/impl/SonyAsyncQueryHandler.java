/*
 * AsyncQueryHandler over the given ContentResolver. The SonyHomeBadger argument is accepted but
 * not stored.
 */
package com.onesignal.shortcutbadger.impl;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;

/**
 * Use to execute an AsyncQuery
 *
 */
public class SonyAsyncQueryHandler extends AsyncQueryHandler {

    public SonyAsyncQueryHandler(SonyHomeBadger badge, ContentResolver cr) {
        super(cr);
    }
}
