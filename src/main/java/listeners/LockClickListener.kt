package listeners

import android.view.View
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

/** Kind 9: leaves selection mode and locks the safe folder, back to PIN entry. */
class LockClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = target as SafeFolderActivity
        activity.toggleBottomActionBar()
        activity.showPinView(true)
    }
}
