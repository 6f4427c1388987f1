// Stand-in for ironSource's shrunk device-info helper (ironsource is not served): the device's
// advertising id (C) and its limit-ad-tracking flag (D). Ad services are not rebuilt, so no
// advertising id is known and both answer null.
package com.ironsource.environment;

import android.content.Context;

public final class h_2 {
    public static String C(Context context) {
        return null;
    }

    public static String D(Context context) {
        return null;
    }
}
