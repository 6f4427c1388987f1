package app.safefolder

import android.content.DialogInterface
import app.config.AppConfig
import app.sharing.FacebookShareHelper
import com.google.gson.Gson
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import java.io.File

/**
 * Confirms the files picked in the storage browser: each is moved into the app's safe folder
 * directory and listed with its original path, then the list is shown and saved.
 */
class ExtractConfirmListener(
    private val paths: Array<String>,
    private val activity: SafeFolderActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val safeDir = FacebookShareHelper.getSafeFolder()
        for (path in paths) {
            val file = File(path)
            if (!file.exists() || activity.safeFolders.any { it.oriPath == path }) continue
            var dest = File(safeDir, file.name)
            if (dest.exists()) dest = File(safeDir, "${System.currentTimeMillis()}_${file.name}")
            if (moveFile(file, dest)) AddSafeFolderAction(activity, path).invoke(dest.path)
        }
        activity.refreshFolderList()
        AppConfig.saveFolders(Gson().toJson(activity.safeFolders))
        dialog.dismiss()
    }
}

/** Renames src to dest, or copies and deletes it when they are on different storage. */
fun moveFile(src: File, dest: File): Boolean {
    dest.parentFile?.mkdirs()
    if (src.renameTo(dest)) return true
    return try {
        src.copyRecursively(dest, false) && src.deleteRecursively()
    } catch (e: Exception) {
        false
    }
}
