// Stand-in for OneSignal's Sony launcher badger: a plain class, handed to the query handler only.
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}
