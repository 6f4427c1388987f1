package adapter

import android.widget.PopupMenu
import android.widget.Toast
import apk.ApkInfoOperation
import apk.ApkOperations
import apk.ApkPathOperation
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.ApkInfo
import kotlinx.coroutines.Dispatchers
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
     * A title other than the R.string.apk text runs the ApkInfoOperation extraction; a matching
     * title runs ApkPathOperation on the path and reports scanning.
     */
    suspend fun invoke() = if(menu.menu.findItem(R.id.extract_apk).title != owner.context.getString(R.string.apk)){
        ApkOperations.run { withContext(Dispatchers.IO, ApkInfoOperation(this@ApkMenuContinuation.apkInfo)) }
        Toast.makeText(owner.context, owner.context.getString(R.string.extracted_success), Toast.LENGTH_SHORT).show()
    }else{
        ApkOperations.run { withContext(Dispatchers.IO, ApkPathOperation(this@ApkMenuContinuation.apkInfo.path)) }
        Toast.makeText(owner.context, owner.context.getString(R.string.scaning), Toast.LENGTH_SHORT).show()
    }
}
