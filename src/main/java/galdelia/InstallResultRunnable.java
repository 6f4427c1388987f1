package galdelia;

/** Hands the referrer params of a deeplink request to its callback on the main thread. */
final class InstallResultRunnable implements Runnable {
    private final GaldeliaSdk sdk;
    private final DeeplinkCallback callback;
    private final boolean firstLaunch;

    InstallResultRunnable(GaldeliaSdk sdk, DeeplinkCallback callback, boolean firstLaunch) {
        this.sdk = sdk;
        this.callback = callback;
        this.firstLaunch = firstLaunch;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(sdk.isNonOrganic, firstLaunch, sdk.referrerParams);
        }
    }
}
