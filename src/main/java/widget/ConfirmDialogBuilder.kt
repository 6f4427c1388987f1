/*
 * Chained builder over the platform AlertDialog.Builder: each with-call adds one part and returns
 * the same builder, and create makes the dialog.
 */
package widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * Yes/no confirmation built step by step. [kind] 0 asks whether to stop the player's running
 * timer.
 */
class ConfirmDialogBuilder(context: Context, private val kind: Int) {
    private val builder = AlertDialog.Builder(context)

    fun withTitle(): ConfirmDialogBuilder {
        // For any kind other than 0 the title, like the message, stays unset.
        if (kind == 0) builder.setTitle("Stop timer")
        return this
    }

    fun withMessage(): ConfirmDialogBuilder {
        if (kind == 0) builder.setMessage("Do you want to stop the timer?")
        return this
    }

    fun withPositiveButton(listener: DialogInterface.OnClickListener): ConfirmDialogBuilder {
        builder.setPositiveButton("Yes", listener)
        return this
    }

    fun withNegativeButton(): ConfirmDialogBuilder {
        // No only dismisses the dialog; nothing else runs.
        builder.setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
        return this
    }

    fun create(): AlertDialog = builder.create()
}
