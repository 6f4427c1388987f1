package listeners

import android.view.View
import app.safefolder.RemoveSafeFolderAction
import app.safefolder.moveFile
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import java.io.File

/**
 * Kind 8: moves the selected protected files back to where they came from and drops their
 * entries from the safe folder.
 */
class ExtractClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as SafeFolderActivity
        val files = ArrayList(activity.selectedFiles)
        activity.toggleBottomActionBar()
        for (file in files) {
            val entry = activity.safeFolders.firstOrNull { it.safePath == file.path } ?: continue
            if (moveFile(file, File(entry.oriPath))) RemoveSafeFolderAction(activity, file).invoke()
        }
    }
}
