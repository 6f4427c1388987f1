/*
 * Decodes a picture chosen from the gallery. The bitmap's ARGB pixels become a luminance source
 * for the scanner's decoder, and a hit goes through the same onDecoded path as a camera frame.
 */
package scan

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import com.google.zxing.RGBLuminanceSource
import scanner.BaseScannerActivity

/** Reads the code in a picture picked from the gallery. */
class ParseCodeCallback(private val activity: BaseScannerActivity) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        uri ?: return
        // Null when the stream can't be opened or the data isn't a decodable image, and both cases
        // end in the toast.
        val bitmap = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        val result = bitmap?.let {
            val pixels = IntArray(it.width * it.height)
            it.getPixels(pixels, 0, it.width, 0, 0, it.width, it.height)
            activity.scanner.decoderConfig.decode(RGBLuminanceSource(it.width, it.height, pixels), true)
        }
        if (result == null) {
            Toast.makeText(activity, "No code found", Toast.LENGTH_SHORT).show()
        } else {
            activity.scanner.onDecoded(result)
        }
    }
}
