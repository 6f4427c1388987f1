/*
 * Launches the stored intent through the activity's registered launcher only when the result
 * passed in equals 2. Any other value does nothing.
 */
package app.safefolder

import android.content.Intent
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

class ResultLauncherAction(
    private val activity: SafeFolderActivity,
    private val intent: Intent
) : (Int) -> Unit {
    override fun invoke(result: Int) {
        if (result == 2) {
            activity.getRegisterLauncher().launch(intent)
        }
    }
}
