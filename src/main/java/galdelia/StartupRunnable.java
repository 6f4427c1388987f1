package galdelia;

/**
 * Runs on the worker thread: looks up the install referrer while holding the startup lock, so a
 * connect that starts meanwhile waits and then sends the referrer with its params.
 */
final class StartupRunnable implements Runnable {
    private final GaldeliaSdk sdk;

    StartupRunnable(GaldeliaSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        synchronized (sdk.startupLock) {
            sdk.connection.start();
        }
    }
}
