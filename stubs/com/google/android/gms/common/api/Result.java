// Stand-in for Play services' Result: anything a pending result delivers carries a status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
