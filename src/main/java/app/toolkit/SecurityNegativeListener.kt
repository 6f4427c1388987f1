package app.toolkit

import android.content.DialogInterface
import com.nortaro.xfoldx.toolkit.SecurityActivity

/** "Cancel" on the security scan's exit question: the scan goes on. */
class SecurityNegativeListener(private val activity: SecurityActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.dialog = null
    }
}
