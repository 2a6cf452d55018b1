package com.google.android.gms.maps;

import android.content.Context;

/**
 * Stand-in for Google Play services' map initialiser: there are no map services to start here.
 */
public final class MapsInitializer {
    public static synchronized int initialize(Context context) {
        return 0;
    }
}
