package adapter

import android.widget.PopupMenu
import android.widget.Toast
import apk.ApkInfoOperation
import apk.ApkOperations
import apk.ApkPathOperation
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.ApkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks between two APK operations based on the current title of the extract menu item, then shows
 * a toast on the caller's context.
 */
class ApkMenuContinuation(
    private val menu: PopupMenu,
    private val owner: AppsAdapter,
    private val apkInfo: ApkInfo
) {

    /**
     * The install item reads "uninstall" when the APK's package is installed (AppsAdapter sets
     * it). Otherwise ApkInfoOperation hands the file to the installer; when installed,
     * ApkPathOperation asks to uninstall its package.
     */
    suspend fun invoke() = if(menu.menu.findItem(R.id.install).title != owner.context.getString(R.string.uninstall)){
        ApkOperations.run { withContext(Dispatchers.IO, ApkInfoOperation(this@ApkMenuContinuation.apkInfo)) }
        Toast.makeText(owner.context, owner.context.getString(R.string.extracted_success), Toast.LENGTH_SHORT).show()
    }else{
        ApkOperations.run { withContext(Dispatchers.IO, ApkPathOperation(this@ApkMenuContinuation.apkInfo.path)) }
        Toast.makeText(owner.context, owner.context.getString(R.string.scaning), Toast.LENGTH_SHORT).show()
    }

    /**
     * Runs invoke in a main-thread coroutine, for the Java menu listener.
     */
    fun launch(): Job = CoroutineScope(Dispatchers.Main).launch { invoke() }
}
