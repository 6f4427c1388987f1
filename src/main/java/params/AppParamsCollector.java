/*
 * Puts the package name, the fixed platform and SDK version, and the installed versionName into
 * the shared request map. The versionName is read through the PackageManager.
 */
package params;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Map;

import interfaces.ParamCollector;

/** The app's own params: bundle_id, platform, sdk_version and app_version. */
public final class AppParamsCollector implements ParamCollector {
    public static final String SDK_VERSION = "1.0.0";
    private final Context context;

    public AppParamsCollector(Context context) {
        // Keeps the application context, not the one passed in, so an Activity handed in is not
        // held.
        this.context = context.getApplicationContext();
    }

    @Override
    public void collect(Map<String, String> params) {
        String packageName = context.getPackageName();
        params.put("bundle_id", packageName);
        params.put("platform", "android");
        params.put("sdk_version", SDK_VERSION);
        try {
            // Flags 0 asks for no extra package details; only versionName is read.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            params.put("app_version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The app_version param is left out.
        }
    }
}
