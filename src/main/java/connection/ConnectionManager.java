/*
 * Fetches the install referrer through the Play Install Referrer client on the first run and
 * caches it in the KeyValueStore under DeviceParamsCollector.REFERRER_KEY. start connects, then
 * waits on a latch that either client callback releases or the timeout ends. Afterwards it sets
 * connected and passes the stored referrer, or null, to the listener. Later runs find the key
 * already stored and skip the connection.
 */
package connection;

import android.content.Context;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import galdelia.ConnectionListener;
import params.DeviceParamsCollector;
import tracking.KeyValueStore;

/**
 * Looks up the install referrer from the Play Store once and keeps it in the store. connected turns
 * true when the lookup is over, whatever its outcome, and then the listener is told.
 */
public final class ConnectionManager {
    /**
     * The longest start waits for a callback: 10000 ms means ten seconds. After that the lookup is
     * treated as over even with no answer.
     */
    public static long referrerTimeoutMillis = 10000;
    public final AtomicBoolean connected = new AtomicBoolean(false);
    public ConnectionListener listener;
    private final Context context;
    private final KeyValueStore store;

    public ConnectionManager(Context context, KeyValueStore store) {
        this.context = context;
        this.store = store;
    }

    /** Blocks the calling (worker) thread until the referrer arrives or the lookup gives up. */
    public void start() {
        // With a referrer already stored, no connection is made and the listener is told at once.
        if (!store.hasKey(DeviceParamsCollector.REFERRER_KEY)) {
            final CountDownLatch done = new CountDownLatch(1);
            final InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            try {
                client.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        try {
                            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                                store.putString(DeviceParamsCollector.REFERRER_KEY,
                                        client.getInstallReferrer().getInstallReferrer());
                            } else {
                                Log.d("GaldeliaSDK", "Install referrer unavailable: " + responseCode);
                            }
                            client.endConnection();
                        } catch (Exception e) {
                            Log.d("GaldeliaSDK", "Install referrer failed: " + e);
                        }
                        // Counted down outside the inner try, so the waiting thread is released
                        // even when reading the referrer throws.
                        done.countDown();
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                        // A dropped service connection also ends the wait, leaving the store
                        // unchanged.
                        done.countDown();
                    }
                });
                // The result of await is ignored: a timeout and a callback both fall through to
                // the same ending.
                done.await(referrerTimeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller's thread can still see it after start
                // returns.
                Thread.currentThread().interrupt();
            } catch (RuntimeException e) {
                Log.d("GaldeliaSDK", "Install referrer failed: " + e);
            }
        }
        // Reached on every path, whether the referrer was stored, refused, failed or timed out.
        connected.set(true);
        if (listener != null) {
            listener.onConnected(store.getString(DeviceParamsCollector.REFERRER_KEY, null));
        }
    }
}
