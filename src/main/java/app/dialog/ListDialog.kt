package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.nortaro.xfoldx.R

/**
 * Choice of what to create in the current folder: row 0 a new file, row 1 a new folder. The tapped
 * row's index goes to listener, then the dialog closes.
 */
class ListDialog(context: Context) : Dialog(context) {

    @JvmField
    var listener: ((Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.create_new)
        val rows = LinearLayout(context)
        rows.orientation = LinearLayout.VERTICAL
        listOf(R.string.new_file, R.string.new_folder).forEachIndexed { index, text ->
            val row = TextView(context)
            row.setText(text)
            row.setPadding(48, 32, 48, 32)
            row.setOnClickListener {
                listener?.invoke(index)
                dismiss()
            }
            rows.addView(row)
        }
        setContentView(rows)
    }
}
