/*
 * Wraps FragmentSettingBinding.inflate as a three-argument function object, which SettingsFragment
 * passes to the BaseBindingFragment constructor to get the settings screen's binding.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.nortaro.xfoldx.databinding.FragmentSettingBinding

object SettingsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentSettingBinding {
        val binding = FragmentSettingBinding.inflate(inflater, parent, attachToParent)
        return binding
    }
}
