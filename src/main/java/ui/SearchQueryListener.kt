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
        // Throws if the text is null. An empty query clears the results and shows the history
        // and the ad again in place of the empty state.
        if (newText!!.isEmpty()) {
            val adapter = fragment.adapter
            adapter.setFileData(ArrayList())
            adapter.notifyDataSetChanged()
            fragment.binding.flowLayout.visibility = View.VISIBLE
            fragment.binding.mainHeader.visibility = View.VISIBLE
            fragment.binding.noDataFound.visibility = View.GONE
            fragment.binding.adContainer.visibility = View.VISIBLE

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
            fragment.binding.mainHeader.visibility = View.GONE
        } else {
            (fragment.activity as MainActivity).onStorageAccessChanged(false)
        }
        // Returning true stops SearchView from running its default search action.
        return true
    }
}
