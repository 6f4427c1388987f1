/*
 * Wraps a file path in a content URI from the FileProvider under the authority
 * packageName.provider, then sends it with ACTION_SEND through a chooser.
 */
package util

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object ShareHelper {
    /**
     * Shares one file through the app's FileProvider, letting the user pick the receiving app.
     */
    @JvmStatic
    fun shareFile(context: Context, path: String) {
        val file = File(path)
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "*/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "share"))
    }
}
