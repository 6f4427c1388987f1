// Stand-in for the Mintegral (mbridge) ad SDK's log tool, which no served package has: the one
// member the app calls, writing a debug line to Android's log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class x_2 {
    private x_2() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
