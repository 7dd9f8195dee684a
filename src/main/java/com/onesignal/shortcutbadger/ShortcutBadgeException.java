package com.onesignal.shortcutbadger;

/**
 * Checked exception declared by Badger.executeBadge for badge failures.
 */
public class ShortcutBadgeException extends Exception {

    public ShortcutBadgeException(String msg) {
        super(msg);
    }

    /**
     * Keeps the underlying exception as the cause.
     */
    public ShortcutBadgeException(String msg, Exception e) {
        super(msg, e);
    }

}
