/*
 * Removes every safe-folder entry whose safe path equals the file's path, refreshes the list and
 * then saves the remaining entries as JSON.
 */
package app.safefolder

import app.config.AppConfig
import com.google.gson.Gson
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import java.io.File

class RemoveSafeFolderAction(
    private val activity: SafeFolderActivity,
    private val file: File
) : () -> Unit {
    override fun invoke() {
        activity.safeFolders.removeIf { it.safePath == file.path }
        activity.refreshFolderList()
        AppConfig.saveFolders(Gson().toJson(activity.safeFolders))
    }
}
