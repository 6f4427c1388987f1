/*
 * Shows a list of document files passed in through its arguments, with a banner ad, a layout that
 * switches between full-width rows and three per row, sorting and search. newInstance stores the
 * list in a Bundle. setupView reads the list back, sorts it oldest-modified first and hands it to
 * a FileListAdapter. The toolbar can flip the adapter's viewMode, which both the span lookup and
 * the adapter read. It can also open an options dialog whose SortHandler re-sorts the same files
 * field, or swap the toolbar for the search field.
 */
package app.files

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingFragment
import app.base.FilterIconClickListener
import app.dialog.OptionsDialog
import app.imaging.SuccessCallback
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.databinding.FragmentDocumentBinding
import java.io.File
import java.io.Serializable

class DocumentFragment :
    BaseBindingFragment<FragmentDocumentBinding>(FragmentDocumentBinding::inflate) {

    /**
     * Set in setupView and read by SortHandler; reading it before setupView runs throws.
     */
    lateinit var adapter: FileListAdapter
    /**
     * Keeps the order the list arrived in; sorting always builds new lists for the adapter, so
     * SortHandler starts from this same source each time.
     */
    var files: MutableList<File> = ArrayList()

    override fun setupView() {
        MaxBannerWithLifeCycle()
        // The banner is tied to the fragment's lifecycle through the observer added below.
        val adHelper = MaxBannerWithLifeCycle().apply {
            context = requireActivity()
            container = binding.adContainer
            adHelper = AdListener()
        }

        lifecycle.addObserver(adHelper)

        adapter = FileListAdapter(requireActivity())
        binding.recyclerView.adapter = adapter

        fun getSpanCounts(): GridLayoutManager {
            val layoutManager = GridLayoutManager(activity as Context, 3)
            // Each row has 3 spans: viewMode 0 gives every item all 3 (one per row), and any other
            // mode gives 3 / 3 = 1 span (three per row).
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.viewMode != 0) layoutManager.spanCount / 3 else layoutManager.spanCount
                }
            }
            return layoutManager
        }
        val layoutManager = getSpanCounts()
        // Reads the list stored by newInstance; a fragment created without that argument fails
        // this cast.
        files = arguments?.getSerializable("type") as MutableList<File>
        binding.recyclerView.layoutManager = layoutManager

        binding.loadingView.visibility = View.GONE
        // An empty list shows listContainer instead of the recycler view.
        if (files.isNotEmpty()) {
            // The first display is oldest first, e.g. a file modified at 1000 ms comes before one
            // modified at 2000 ms.
            adapter.submitList(files.sortedWith(ModifiedTimeComparator()) as MutableList<File>)
            binding.recyclerView.visibility = View.VISIBLE
            binding.listContainer.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.listContainer.visibility = View.VISIBLE
        }
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Tints the third menu item; any failure, such as a menu with fewer items, is ignored.
        try {
            binding.tbDoc.menu.getItem(2).iconTintList =
                resources.getColorStateList(R.color.md_theme_dark_primary)
        } catch (e: Exception) {
        }
        // View mode, sort and search, as on the apps screen's toolbar.
        binding.tbDoc.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_view_mode -> {
                    // Toggles between 0 and 1. The full refresh recreates every row with the view
                    // type for the new mode and makes the span lookup run again.
                    adapter.viewMode = if (adapter.viewMode == 0) 1 else 0
                    adapter.notifyDataSetChanged()
                }
                R.id.action_sort -> OptionsDialog(requireContext()).apply { callback = SortHandler(this@DocumentFragment) }.show()
                R.id.action_search -> {
                    binding.tbDoc.visibility = View.GONE
                    binding.searchContainer.visibility = View.VISIBLE
                    binding.searchInput.requestFocus()
                    // Toggles the soft keyboard for the newly focused search input.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
            // Returning false reports the click as not consumed.
            false
        }

        binding.filterIcon.setOnClickListener(FilterIconClickListener(this, imm, 1))

        binding.searchInput.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    class AdListener : SuccessCallback()

    class ModifiedTimeComparator : Comparator<File> {
        override fun compare(p0: File, p1: File): Int {
            return compareValues(p0.lastModified(), p1.lastModified())
        }
    }

    companion object {
        fun newInstance(list: List<File>): DocumentFragment {
            return DocumentFragment().apply {
                arguments = Bundle().apply {
                    // The list must be Serializable at runtime or this cast throws.
                    putSerializable("type", list as Serializable)
                }
            }
        }
    }
}
