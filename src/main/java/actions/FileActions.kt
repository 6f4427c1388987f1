package actions

import android.app.Activity
import app.ui.openFile
import java.io.File

/**
 * File actions the media popups run on a path.
 */
object FileActions {
    /**
     * Opens the file in the viewer or player that suits its type.
     */
    @JvmStatic
    fun open(activity: Activity, path: String?) {
        File(path!!).openFile(activity)
    }
}
