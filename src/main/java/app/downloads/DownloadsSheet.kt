/*
 * Shows the given downloads as a list in a bottom sheet dialog, built in onCreate with a close
 * button that dismisses it and with cancel on an outside tap.
 */
package app.downloads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import views.DownloadSheetBinding

class DownloadsSheet(private val activity: Activity, private val downloads: List<Download>) : BottomSheetDialog(activity, R.style.BottomSheetDialogTheme) {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DownloadSheetBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)

        binding.closeButton.setOnClickListener { dismiss() }
        binding.recyclerView.adapter = DownloadListAdapter(downloads, activity)
    }

    /**
     * Calls made while the sheet is already showing are ignored, so repeated triggers don't show
     * it twice.
     */
    override fun show() {
        if(!isShowing){
            super.show()
        }
    }
}
