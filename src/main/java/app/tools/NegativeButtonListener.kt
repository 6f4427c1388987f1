package app.tools

import android.content.DialogInterface

/** "Cancel" on the junk scan's exit question: the scan goes on. */
object NegativeButtonListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
