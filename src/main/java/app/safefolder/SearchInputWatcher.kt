/*
 * Toggles the clear button with the search text, in the same way as the clear-button watcher. On
 * non-empty text it also hides the PIN error and resets the PIN input's background.
 */
package app.safefolder

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.safefolder.SafeFolderActivity

class SearchInputWatcher(private val activity: SafeFolderActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val searchQuery = s.toString()
        // Empty text leaves the PIN error and the input background as they were.
        if (searchQuery.isEmpty()) {
            activity.binding.clearButton.visibility = View.GONE
        } else {
            activity.binding.clearButton.visibility = View.VISIBLE
            activity.binding.pinError.visibility = View.GONE
            activity.binding.pinInput.setBackgroundResource(R.drawable.bg_search)
        }
    }
}
