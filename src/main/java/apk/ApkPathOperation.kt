package apk

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the system to uninstall the package that the APK file at path holds. A file whose package
 * cannot be read starts nothing.
 */
class ApkPathOperation(private val path: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val packageName = ApkOperations.packageNameOf(path) ?: return
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ApkOperations.context.startActivity(intent)
    }
}
