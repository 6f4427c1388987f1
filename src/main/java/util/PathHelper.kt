package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.nortaro.xfoldx.R

/**
 * Path actions of the file menus.
 */
object PathHelper {
    /**
     * Puts the path on the clipboard and says so.
     */
    @JvmStatic
    fun copyPath(context: Context, path: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("path", path))
        Toast.makeText(context, context.getString(R.string.copy_path), Toast.LENGTH_SHORT).show()
    }
}
