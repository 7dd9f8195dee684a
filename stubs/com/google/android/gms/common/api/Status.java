// Stand-in for Play services' Status: a result code, 0 and below being success.
package com.google.android.gms.common.api;

public final class Status implements Result {
    public static final Status f = new Status(0);
    // internal error
    public static final Status h = new Status(8);

    public final int a;

    public Status(int code) {
        a = code;
    }

    public boolean x() {
        return a <= 0;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
