/*
 * Appends a SafeFolder pairing the fixed path with the given safe path to the activity's list,
 * without saving or refreshing.
 */
package app.safefolder

import com.nortaro.xfoldx.bean.SafeFolder
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

class AddSafeFolderAction(
    private val activity: SafeFolderActivity,
    private val path: String
) : (String) -> Unit {
    override fun invoke(safePath: String) {
        activity.safeFolders.add(SafeFolder(path, safePath))
    }
}
