package app.base

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.files.DocumentFragment

/**
 * The clear icon of a document tab's search bar. With text in the field it only clears it; with
 * the field empty it closes the search bar, shows the whole list again and hides the keyboard.
 * kind 1, the document tab, is the only kind built.
 */
class FilterIconClickListener(
    private val owner: Any,
    private val imm: InputMethodManager,
    kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = owner as DocumentFragment
        val binding = fragment.binding
        if (binding.searchInput.text.isNotEmpty()) {
            binding.searchInput.setText("")
            return
        }
        binding.tbDoc.visibility = View.VISIBLE
        binding.searchContainer.visibility = View.GONE
        if (fragment.files.isNotEmpty()) {
            fragment.adapter.submitList(fragment.files.sortedWith(DocumentFragment.ModifiedTimeComparator()))
            binding.recyclerView.visibility = View.VISIBLE
            binding.listContainer.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.listContainer.visibility = View.VISIBLE
        }
        imm.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }
}
