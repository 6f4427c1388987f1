/*
 * Copies a new selection into the activity and shows it as a count against all folder files. The
 * lock and extract actions are enabled only when something is selected.
 */
package app.safefolder

import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import java.io.File

class SelectionUpdater(private val activity: SafeFolderActivity) : (List<File>) -> Unit {
    override fun invoke(files: List<File>) {
        // Clearing first means the list ends up holding exactly the given files, in their order.
        activity.selectedFiles.clear()
        activity.selectedFiles.addAll(files)
        // With 3 of 10 files selected, the text reads "3/10 Selected".
        activity.binding.selectionCountText.text =
            "${activity.selectedFiles.size}/${activity.folderFiles.size}" + " Selected"
        // An empty selection greys the lock and extract labels and icons and makes both buttons
        // unclickable. Otherwise they turn dark and become clickable.
        if (activity.selectedFiles.isEmpty()) {
            activity.binding.lockText.setTextColor(activity.resources.getColorStateList(R.color.greyLight))
            activity.binding.extractText.setTextColor(activity.resources.getColorStateList(R.color.greyLight))
            activity.binding.lockIcon.imageTintList =
                activity.resources.getColorStateList(R.color.greyLight)
            activity.binding.extractIcon.imageTintList =
                activity.resources.getColorStateList(R.color.greyLight)
            activity.binding.lockButton.isClickable = false
            activity.binding.extractButton.isClickable = false
        } else {
            activity.binding.lockText.setTextColor(activity.resources.getColorStateList(R.color.dark))
            activity.binding.extractText.setTextColor(activity.resources.getColorStateList(R.color.dark))
            activity.binding.lockIcon.imageTintList = activity.resources.getColorStateList(R.color.dark)
            activity.binding.extractIcon.imageTintList = activity.resources.getColorStateList(R.color.dark)
            activity.binding.lockButton.isClickable = true
            activity.binding.extractButton.isClickable = true
        }
    }
}
