/*
 * Re-sorts the fragment's files for the option picked in the options dialog and shows the list, or
 * shows the empty container when there are no files.
 */
package app.files

import android.view.View

class SortHandler(private val fragment: DocumentFragment) : (Int) -> Unit {
    override fun invoke(spinnerSelection: Int) {
        if (fragment.files.isNotEmpty()) {
            // 0 sorts by name, 1 newest first and 2 smallest first. Any other value keeps the
            // adapter's order but still shows the list.
            when (spinnerSelection) {
                0 -> fragment.adapter.submitList(fragment.files.sortedWith(NameComparator()))
                1 -> fragment.adapter.submitList(fragment.files.sortedWith(ModifiedDescComparator()))
                2 -> fragment.adapter.submitList(fragment.files.sortedWith(SizeComparator()))
            }

            fragment.binding.recyclerView.visibility = View.VISIBLE
            fragment.binding.listContainer.visibility = View.GONE
        } else {
            fragment.binding.recyclerView.visibility = View.GONE
            fragment.binding.listContainer.visibility = View.VISIBLE
        }
    }
}
