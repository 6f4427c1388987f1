package app.tools

import android.content.DialogInterface
import com.nortaro.xfoldx.toolkit.CleanJunkActivity

/** "OK" on the junk scan's exit question: leaves the scan. */
class ExitConfirmListener(private val activity: CleanJunkActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.finish()
    }
}
