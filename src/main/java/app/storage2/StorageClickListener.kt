/*
 * Action 0 ticks every file in the activity's adapter. Any other action returns the selected paths
 * and closes the activity.
 */
package app.storage2

import android.content.Intent
import android.view.View
import com.nortaro.xfoldx.internalStorage.StorageActivity

class StorageClickListener(
    private val activity: StorageActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.adapter.selectAll()
            else -> {
                val output = Intent()
                // The paths are sent as a String array under the "TYPE" extra with result code
                // 1012.
                val paths = activity.selectedFiles.map { it.path }
                output.putExtra(
                    "TYPE",
                    paths.toTypedArray(),
                )
                activity.setResult(1012, output)
                activity.finish()
            }
        }
    }
}
