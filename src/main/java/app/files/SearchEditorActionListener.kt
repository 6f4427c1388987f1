package app.files

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Filters the tab's documents by name when the keyboard's search action fires. Empty input does
 * nothing; no match shows the empty view.
 */
class SearchEditorActionListener(private val fragment: DocumentFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val input = textView.text.toString()
        if (actionId == EditorInfo.IME_ACTION_SEARCH && input.isNotEmpty()) {
            val matches = fragment.files.filter { it.name.contains(input, true) }
            if (matches.isNotEmpty()) {
                fragment.adapter.submitList(matches.toMutableList())
                fragment.binding.recyclerView.visibility = View.VISIBLE
                fragment.binding.listContainer.visibility = View.GONE
            } else {
                fragment.binding.recyclerView.visibility = View.GONE
                fragment.binding.listContainer.visibility = View.VISIBLE
            }
        }
        return false
    }
}
