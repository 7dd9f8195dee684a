package com.onesignal.shortcutbadger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * Interface for managing badge counts on an Android device.
 *
 */
public interface Badger {

    /**
     * The shown interface sets no rule on this list's order, size or whether it may be empty.
     */
    List<String> getSupportLaunchers();

    /**
     * Set the badge count on a specific component.
     *
     * @param context    The Context of the Activity or Application.
     * @param component  The component which handles the showing of this badge.
     * @param badgeCount The badge count number.
     */
    void executeBadge(Context context, ComponentName component, int badgeCount) throws ShortcutBadgeException;
}
