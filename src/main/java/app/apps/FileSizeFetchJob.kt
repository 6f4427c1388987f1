/*
 * Builds a list of storage size entries on the IO dispatcher and publishes it through the view
 * model's sizes LiveData. Some entries come from the repository's sizeOf. Two totals are computed
 * here: the APK files of installed non-system apps, and the files collected from the public
 * Downloads directory.
 */
package app.apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Environment
import com.nortaro.xfoldx.bean.SizeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FileSizeFetchJob(
    private val viewModel: FileSizeViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The body HomeAdapter launches in the view model's scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetch()

    suspend fun fetch() {
        // The list is built on the IO dispatcher, but the assignment happens in the caller's
        // context after withContext returns. LiveData's value setter must run on the main thread,
        // so fetch must be called from it.
        viewModel.sizes.value = withContext(Dispatchers.IO) {
            val repository = viewModel.repository

            val sizes = mutableListOf<SizeInfo>()
            sizes.add(repository.sizeOf(4))
            sizes.add(repository.sizeOf(1))
            sizes.add(repository.sizeOf(2))
            sizes.add(repository.sizeOf(3))

            val apkPaths = mutableListOf<String>()
            val pm = repository.context?.packageManager
            // Keeps only packages without FLAG_SYSTEM and drops this app's own package name.
            val packageNames =
                pm!!.getInstalledPackages(PackageManager.GET_SERVICES).filter {
                    (it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0
                }.map { it.packageName }
                    .filter { it != repository.context?.packageName }
                    .toMutableList()

            val packageManager = repository.context!!.packageManager
            var packages = 0L
            packageNames.forEach {
                val applicationInfo = packageManager.getApplicationInfo(it, 0)
                val apkPath = applicationInfo.sourceDir
                val apk = File(apkPath)
                // Adds the byte length of each APK at its sourceDir. File.length returns 0 for a
                // file that does not exist.
                packages = packages.plus(apk.length())
            }

            sizes.add(SizeInfo(5, packages))

            // The shared files list is cleared before collecting, so files left from an earlier
            // run are not summed again at the next step.
            repository.files.clear()
            val downloadFile =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            repository.collectFiles(downloadFile)

            var downloadSize = 0L
            repository.files.forEach { downloadSize = downloadSize.plus(it.length()) }
            sizes.add(SizeInfo(6, downloadSize))
            sizes.add(repository.sizeOf(8))
            sizes.add(repository.sizeOf(9))

            sizes
        }
    }
}
