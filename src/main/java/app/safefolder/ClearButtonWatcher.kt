/*
 * Shows the search clear button whenever the edited text is non-empty and hides it when empty. The
 * two earlier callbacks do nothing.
 */
package app.safefolder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

class ClearButtonWatcher(private val activity: SafeFolderActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * This runs after every change, so the button follows the text as it is typed or cleared.
     */
    override fun afterTextChanged(s: Editable?) {
        val searchQuery = s.toString()
        if (searchQuery.isEmpty()) {
            activity.binding.clearButton.visibility = View.GONE
        } else {
            activity.binding.clearButton.visibility = View.VISIBLE
        }
    }
}
