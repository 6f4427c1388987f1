/*
 * Supplies the home screen's pager pages: five when AppConfig.isEnabled is true, four otherwise.
 * ToolkitFragment appears only in the five-page layout. For example, with the flag off, position 1
 * gives SearchFragment and position 3 gives SettingsFragment.
 */
package app.di

import app.config.AppConfig
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ui.HomeFragment
import ui.SearchFragment
import ui.SettingsFragment
import ui.ToolkitFragment
import ui.ToolsFragment

class HomePagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> HomeFragment()
            1 -> if (AppConfig.isEnabled) ToolkitFragment() else SearchFragment()
            2 -> if (AppConfig.isEnabled) SearchFragment() else ToolsFragment()
            3 -> if (AppConfig.isEnabled) ToolsFragment() else SettingsFragment()
            4 -> SettingsFragment()
            else -> HomeFragment()
        }
    }

    override fun getItemCount(): Int = if (AppConfig.isEnabled) 5 else 4
}
