package app.safefolder

import android.content.Intent
import android.view.View
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

/** Opens the storage picker; its result comes back to SafeFolderActivity.handleResult. */
class OpenStorageClickListener(
    private val activity: SafeFolderActivity,
    private val intent: Intent
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getRegisterLauncher().launch(intent)
    }
}
