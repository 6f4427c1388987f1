/*
 * Wraps FragmentToolsBinding.inflate as a function object, which ToolsFragment passes to the
 * BaseBindingFragment constructor for its view binding.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.nortaro.xfoldx.databinding.FragmentToolsBinding

object ToolsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentToolsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentToolsBinding {
        val binding = FragmentToolsBinding.inflate(inflater, parent, attachToParent)
        return binding
    }
}
