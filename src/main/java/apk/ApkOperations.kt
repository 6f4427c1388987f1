package apk

import android.content.Context
import android.content.pm.PackageManager
import com.nortaro.xfoldx.AppContext

/**
 * What the APK menu asks of an APK file on storage, answered by the package manager.
 */
object ApkOperations {
    val context: Context
        get() = AppContext.instance!!

    /**
     * The package name the APK file declares, or null when the file is not a readable APK.
     */
    fun packageNameOf(path: String): String? =
        context.packageManager.getPackageArchiveInfo(path, 0)?.packageName

    /**
     * True when the package the APK file holds is installed on the device.
     */
    fun isInstalled(path: String): Boolean {
        val packageName = packageNameOf(path) ?: return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
