package storage

import androidx.lifecycle.Observer
import app.batterysaver.BatteryAppAdapter
import com.nortaro.xfoldx.bean.BatteryApp
import com.nortaro.xfoldx.toolkit.BatterySaverActivity

/**
 * Hands the battery saver's app list to its adapter. The list is also copied into [apps], the
 * list the select-all icon works on.
 */
class AppListObserver(
    private val apps: MutableList<Any>,
    private val activity: BatterySaverActivity,
    private val adapter: BatteryAppAdapter
) : Observer<List<BatteryApp>> {
    override fun onChanged(value: List<BatteryApp>) {
        apps.clear()
        apps.addAll(value)
        adapter.apps = value
        adapter.notifyDataSetChanged()
    }
}
