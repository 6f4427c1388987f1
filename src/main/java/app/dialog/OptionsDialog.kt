/*
 * Shows a titled dialog of three sort rows. Each row gets the click listener at its own index in a
 * list built in onCreate. Only the third row's listener is defined here: it calls callback with 2
 * and dismisses the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.di.ClickHandler
import app.downloads.adapter.ActionClickListener
import com.nortaro.xfoldx.R

/**
 * Sort choice: row 0 by name, row 1 by date (newest first), row 2 by size. A tapped row hands its
 * index to callback, then the dialog closes.
 */
class OptionsDialog(context: Context) : Dialog(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    var callback: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.sort_by)
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        // This list must hold as many listeners as there are rows, because each row reads
        // listeners[index]; a shorter list would throw IndexOutOfBoundsException.
        val listeners = listOf(
            ActionClickListener(this, 2),
            ClickHandler(this, 3),
            View.OnClickListener {
                callback?.invoke(2)
                dismiss()
            }
        )
        listOf(R.string.sort_by_name, R.string.sort_by_date, R.string.sort_by_size).forEachIndexed { index, text ->
            val row = TextView(context)
            row.setText(text)
            row.setPadding(48, 32, 48, 32)
            row.setOnClickListener(listeners[index])
            rows.addView(row)
        }
        setContentView(rows)
    }
}
