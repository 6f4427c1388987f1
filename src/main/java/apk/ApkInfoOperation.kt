/*
 * Shares the APK at apkInfo.path through the app's FileProvider authority and starts the
 * package-archive viewer from ApkOperations.context.
 */
package apk

import android.content.Intent
import androidx.core.content.FileProvider
import com.nortaro.xfoldx.bean.ApkInfo
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Hands the APK file to the system package installer.
 */
class ApkInfoOperation(private val apkInfo: ApkInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The new-task flag lets a non-activity context start the activity, and the read grant
        // lets the installer open the content uri.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileProvider.getUriForFile(ApkOperations.context, "com.nortaro.xfoldx.provider", File(apkInfo.path)), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        ApkOperations.context.startActivity(intent)
    }
}
