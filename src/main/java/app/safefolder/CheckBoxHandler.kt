/*
 * Ignores the file and checkbox it is given and only toggles the activity's bottom action bar.
 */
package app.safefolder

import android.widget.CheckBox
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import java.io.File

class CheckBoxHandler(private val activity: SafeFolderActivity) : (File, CheckBox) -> Unit {
    override fun invoke(f: File, box: CheckBox) {
        activity.toggleBottomActionBar()
    }
}
