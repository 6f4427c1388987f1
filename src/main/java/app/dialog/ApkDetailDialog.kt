/*
 * Builds a plain alert titled with the file's name. It lists an APK's path, formatted size and
 * date, and, when the package manager can parse the archive, its package name and version.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import builder.ChannelUtils
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.ApkInfo
import java.text.DateFormat
import java.util.Date

/**
 * Shows an APK file's details: its path, size and date, and the package and version it holds.
 */
class ApkDetailDialog(private val context: Context, private val apkInfo: ApkInfo) {
    fun show() {
        // This is null when the file cannot be parsed as a package. Both archive fields then
        // become empty strings and the filter drops them, leaving three lines.
        val archive = context.packageManager.getPackageArchiveInfo(apkInfo.path, 0)
        val details = listOf(
            apkInfo.path,
            ChannelUtils.formatSize(apkInfo.size),
            DateFormat.getDateTimeInstance().format(Date(apkInfo.time)),
            archive?.packageName ?: "",
            archive?.versionName ?: ""
        ).filter { it.isNotEmpty() }.joinToString("\n")
        AlertDialog.Builder(context)
            .setTitle(apkInfo.name)
            .setMessage(details)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
