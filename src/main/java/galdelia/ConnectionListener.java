package galdelia;

import android.util.Log;

/** Told by the ConnectionManager once the install referrer lookup is over. */
public final class ConnectionListener {
    private final GaldeliaSdk sdk;

    public ConnectionListener(GaldeliaSdk sdk) {
        this.sdk = sdk;
    }

    /** Requests queued before the referrer was known are sent now. */
    public void onConnected(String referrer) {
        Log.d("GaldeliaSDK", "Install referrer ready: " + referrer);
        if (!GaldeliaSdk.connected.get() && !sdk.pendingRequests.isEmpty()) {
            sdk.connect();
        }
    }
}
