/*
 * Fills the toolkit list in setupView. While attached, it loads data through FileRepository into a
 * FeatureAdapter, and without an activity the list's adapter becomes null.
 */
package ui

import app.base.BaseBindingFragment
import app.downloads.adapter.FeatureAdapter
import com.nortaro.xfoldx.databinding.FragmentToolkitBinding
import repository.FileRepository

class ToolkitFragment : BaseBindingFragment<FragmentToolkitBinding>(ToolkitBindingInflater) {

    companion object {}

    override fun setupView() {
        binding.recyclerView.adapter = activity?.let {
            val data = FileRepository.loadFiles(it)
            FeatureAdapter(it, data)
        }
    }
}
