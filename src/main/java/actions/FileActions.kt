package actions

import android.app.Activity
import util.ShareHelper

/**
 * File actions the media popups run on a path.
 */
object FileActions {
    /**
     * Runs the popups' share item (id share, as in the other share menus): sends the file to the
     * app the user picks.
     */
    @JvmStatic
    fun open(activity: Activity, path: String?) {
        ShareHelper.shareFile(activity, path!!)
    }
}
