package app.apps

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.util.Log
import java.io.File

class ApkRepository(val context: Context) {

    /**
     * Results accumulate across calls, so a caller must clear this list before starting a new
     * scan.
     */
    val apkFiles = mutableListOf<File>()

    /**
     * Load apk icon from file
     */
    fun loadIcon(apkFilePath: String): Drawable? {

        val pm: PackageManager = context.packageManager
        val packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES)

        if (packageInfo != null) {
            val appInfo = packageInfo.applicationInfo!!
            // Archive info leaves the source paths unset, so both are pointed at the file so
            // loadIcon can read resources from the apk.
            appInfo.sourceDir = apkFilePath
            appInfo.publicSourceDir = apkFilePath
            try {
                return appInfo.loadIcon(pm)
            } catch (e: OutOfMemoryError) {
                Log.e("ApkIconLoader", e.toString())
            }
        }
        return null
    }

    /**
     * Collect apk files from directory
     */
    fun collectApks(directory: File) {
        val files = mutableListOf<File>()
        // listFiles returns null for an unreadable path, and then nothing is added. Hidden entries
        // (names starting with a dot) are skipped, directories included.
        val fileList = directory.listFiles()?.toList()?.filterNot { file ->
            file.name.startsWith(".")
        }
        if (fileList != null) {
            for (file in fileList) {
                if (file.isDirectory) {
                    collectApks(file)
                } else if (file.path.endsWith(".apk")) {
                    apkFiles.add(file)
                }
            }
        }
    }
}
