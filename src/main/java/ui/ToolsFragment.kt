/*
 * Shows tools in a two-column grid backed by a ToolGridAdapter. The adapter is kept in a public
 * field, which stays null until setupView has run.
 */
package ui

import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseBindingFragment
import app.downloads.adapter.ToolGridAdapter
import com.nortaro.xfoldx.databinding.FragmentToolsBinding

class ToolsFragment : BaseBindingFragment<FragmentToolsBinding>(ToolsBindingInflater) {

    var adapter: ToolGridAdapter? = null

    override fun setupView() {
        // The column count of 2 is fixed here, so changing the grid's width means editing this
        // argument.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        adapter = ToolGridAdapter(requireContext())
        binding.recyclerView.adapter = adapter
    }

    companion object
}
