package app.common

import android.app.Activity
import android.content.DialogInterface

/** Kind 2: "OK" on an exit question, which closes the screen. */
class DialogActionListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (kind == 2) (target as Activity).finish()
    }
}
