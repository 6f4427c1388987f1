package listeners

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.safefolder.ModifyPINActivity
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

/**
 * The folder list's toolbar menu: "select" enters or leaves selection mode, "change PIN" opens
 * ModifyPINActivity, whose result 1011 returns to PIN entry.
 */
class ToolbarMenuListener(private val activity: SafeFolderActivity) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_select -> activity.toggleBottomActionBar()
            R.id.menu_modify_pin ->
                activity.getRegisterLauncher().launch(Intent(activity, ModifyPINActivity::class.java))
            else -> return false
        }
        return true
    }
}
