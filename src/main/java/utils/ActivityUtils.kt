/*
 * Static checks and launches for activities: whether shared storage may be used, which on API 30
 * and up asks for all-files access and below it needs both runtime storage permissions, whether an
 * activity is still usable, and starting an activity by its class.
 */
package utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat

object ActivityUtils {

    /**
     * All-files access on API 30+, the runtime storage permissions below. The primary external
     * storage is named, as the no-argument form does through the user's external dirs.
     */
    @JvmStatic
    fun hasStoragePermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
        } else {
            // Both must be granted; one missing gives false.
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun hasStorageAccess(context: Context): Boolean = hasStoragePermission(context)

    /**
     * False for null and for an activity that is finishing or already destroyed.
     */
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun openSafeFolderActivity(context: Context, cls: Class<*>) {
        context.startActivity(Intent(context, cls))
    }
}
