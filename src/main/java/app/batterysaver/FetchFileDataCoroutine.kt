/*
 * Builds a list of installed non-system apps, other than this one, and publishes it to the view
 * model. Package scanning and icon and label loading run on the IO dispatcher. The result is
 * assigned to apps.value after withContext returns, so the caller must run on the main thread, as
 * LiveData's setValue requires.
 */
package app.batterysaver

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.nortaro.xfoldx.bean.BatteryApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchFileData(viewModel: BatteryAppsViewModel) {
    val result = withContext(Dispatchers.IO) {
        val context = viewModel.context
        val appsList: MutableList<BatteryApp> = mutableListOf()
        val blackApps=  mutableListOf<String>()
        val pm: PackageManager = context.packageManager
        val packs = pm.getInstalledPackages(PackageManager.GET_SERVICES)

        // Keep installed non-system apps, excluding this app itself
        for (app in packs) {
            // The !! throws if a package has no applicationInfo, which aborts the whole fetch.
            if ((app.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0 &&
                app.packageName != context.packageName) {
                blackApps.add(app.packageName)
            }
        }
        val pManager2: PackageManager = context.packageManager
        for (pckName in blackApps) {
            // Throws NameNotFoundException if the package is gone by now.
            val ai = pManager2.getApplicationInfo(pckName, 0)
            val bg = ai.loadIcon(pManager2)
            val nm = ai.loadLabel(pManager2).toString()
            // Every entry starts selected.
            appsList.add(BatteryApp(bg, nm, true))
        }
        appsList
    }

    viewModel.apps.value = result
}
