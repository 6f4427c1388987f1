package galdelia;

/** Hands the attribution params to the callback on the main thread. */
final class AttributionResultRunnable implements Runnable {
    private final GaldeliaSdk sdk;
    private final AttributionCallback callback;

    AttributionResultRunnable(GaldeliaSdk sdk, AttributionCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(sdk.attributionParams);
        }
    }
}
