package app.safefolder

import android.view.View
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

/** Kind 0: the toolbar's back arrow, same as the back key. Kind 1: leaves selection mode. */
class NavigationClickListener(
    private val activity: SafeFolderActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.resetPinScreen()
            else -> activity.toggleBottomActionBar()
        }
    }
}
