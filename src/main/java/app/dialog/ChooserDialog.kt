/*
 * Builds an alert asking whether to add a home-screen shortcut. The positive button runs callback,
 * if one is set, and then closes; the negative button just closes.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.nortaro.xfoldx.R

/**
 * Asks whether to add a home-screen shortcut; OK runs callback, which makes the shortcut.
 */
class ChooserDialog(context: Context) : AlertDialog(context) {

    @JvmField
    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setMessage(context.getString(R.string.shortcut))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { dialog, _ ->
            callback?.invoke()
            dialog.dismiss()
        }
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        // This comes after the message and buttons are set, because AlertDialog lays out its
        // content in onCreate from what was set beforehand.
        super.onCreate(savedInstanceState)
    }
}
