/*
 * Wraps FragmentToolkitBinding.inflate as a function object, and ToolkitFragment hands it to
 * BaseBindingFragment's constructor for its binding.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.nortaro.xfoldx.databinding.FragmentToolkitBinding

object ToolkitBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentToolkitBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentToolkitBinding {
        val binding = FragmentToolkitBinding.inflate(inflater, parent, attachToParent)
        return binding
    }
}
