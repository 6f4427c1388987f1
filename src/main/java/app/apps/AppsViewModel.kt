/*
 * Lists installed non-system apps, excluding this app itself, and publishes them through appList.
 * loadApps makes two passes on the IO dispatcher. The first keeps package names whose FLAG_SYSTEM
 * bit is clear. The second looks up each name's ApplicationInfo and version, then label, icon and
 * the size and date of the APK at sourceDir. The LiveData is returned at once, before the list is
 * filled.
 */
package app.apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.nortaro.xfoldx.bean.AppInfo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import v2.AppListRepository

class AppsViewModel(val appProvider: AppListRepository) : ViewModel() {

    var appList = MutableLiveData<List<AppInfo>?>()

    /**
     * Load list Apps
     */
    fun loadApps(): LiveData<List<AppInfo>?> {
        viewModelScope.launch {
            appList.value = withContext(Dispatchers.IO) {
                val apps: MutableList<AppInfo> = mutableListOf()
                val packages = mutableListOf<String>()

                // If context is null, pm is null and the pm!! on the next call throws.
                val pm = appProvider.context?.packageManager
                // get a list of installed apps.
                val packs = pm!!.getInstalledPackages(PackageManager.GET_SERVICES)

                // A clear FLAG_SYSTEM bit means the app is not part of the system image.
                packs.forEach { p ->
                    if ((p.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0 && p.packageName != appProvider.context?.packageName) {
                        //this is a non system app
                        packages.add(p.packageName)
                    }
                }

                // A package removed between the listing above and this lookup is skipped.
                packages.forEach { packageName ->
                    val ai: ApplicationInfo = try {
                        pm.getApplicationInfo(packageName, 0)
                    } catch (e: PackageManager.NameNotFoundException) {
                        return@forEach
                    }

                    // Falls back to "1" when versionName is null or the lookup throws.
                    val versionName = try {
                        pm.getPackageInfo(packageName, 0).versionName ?: "1"
                    } catch (e: Exception) {
                        "1"
                    }

                    val name = ai.loadLabel(pm).toString()
                    val icon = ai.loadIcon(pm)
                    // Size and date describe only the APK file at sourceDir.
                    val size: Long = File(ai.sourceDir).length()
                    val date = File(ai.sourceDir).lastModified()
                    val appPath = ai.sourceDir
                    apps.add(AppInfo(packageName, name, icon, size, date, appPath, versionName))
                }

                apps
            }
        }
        // Callers must observe this LiveData: its value stays null until the coroutine assigns the
        // list.
        return appList
    }
}
