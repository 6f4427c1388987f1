package ui

import android.view.View
import androidx.appcompat.widget.SearchView
import com.nortaro.xfoldx.MainActivity
import utils.ActivityUtils

/**
 * Handles the search box: clearing the text resets the results, and submitting runs a search only
 * when storage access is granted.
 */
class SearchQueryListener(val fragment: SearchFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        // Throws if the text is null. An empty query clears the results and shows the browse
        // layout again in place of the history.
        if (newText!!.isEmpty()) {
            val adapter = fragment.adapter
            adapter.fileData.clear()
            adapter.notifyDataSetChanged()
            fragment.binding.flowLayout.visibility = View.VISIBLE
            fragment.binding.searchBar.visibility = View.VISIBLE
            fragment.binding.historyContainer.visibility = View.GONE
            fragment.binding.container.visibility = View.VISIBLE

            // Call the setupAd function
            fragment.setupAd()
        }
        // Returning true tells SearchView that this listener handled the change, so it shows no
        // suggestions of its own.
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        val activity = fragment.activity
        if (activity != null && ActivityUtils.hasStorageAccess(activity)) {
            fragment.startSearch(query!!)
            fragment.binding.searchView.clearFocus()
            fragment.binding.flowLayout.visibility = View.GONE
            fragment.binding.searchBar.visibility = View.GONE
        } else {
            (fragment.activity as MainActivity).onStorageAccessChanged(false)
        }
        // Returning true stops SearchView from running its default search action.
        return true
    }
}
