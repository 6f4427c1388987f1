package result

import android.app.AlertDialog
import qr.ScanResult
import scanner.BaseScannerActivity

/**
 * Shows a read code and hands it to the screen; scanning resumes once the result is closed.
 */
class ScanResultHandler(private val activity: BaseScannerActivity) {
    fun handle(result: ScanResult) {
        AlertDialog.Builder(activity)
            .setTitle(result.format.name)
            .setMessage(result.text)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { activity.scanner.decodeEnabled = true }
            .show()
        activity.onCodeScanned(result)
    }
}
