package app.safefolder

import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.safefolder.SafeFolderActivity
import java.io.File

class SelectionUpdater(private val activity: SafeFolderActivity) : (List<File>) -> Unit {
    override fun invoke(files: List<File>) {
        // The incoming list replaces the selection instead of being merged into it.
        activity.selectedFiles.clear()
        activity.selectedFiles.addAll(files)
        // Shows, for example, "3/10 Selected" when 3 of 10 folder files are selected.
        activity.binding.selectedCountText.text =
            "${activity.selectedFiles.size}/${activity.folderFiles.size}" + " Selected"
        // With nothing selected, both actions are greyed and cannot be clicked; otherwise they are
        // dark and clickable.
        if (activity.selectedFiles.isEmpty()) {
            activity.binding.primaryActionText.setTextColor(activity.resources.getColorStateList(R.color.greyLight))
            activity.binding.secondaryActionText.setTextColor(activity.resources.getColorStateList(R.color.greyLight))
            activity.binding.primaryActionIcon.imageTintList =
                activity.resources.getColorStateList(R.color.greyLight)
            activity.binding.secondaryActionIcon.imageTintList =
                activity.resources.getColorStateList(R.color.greyLight)
            activity.binding.primaryActionButton.isClickable = false
            activity.binding.secondaryActionButton.isClickable = false
        } else {
            activity.binding.primaryActionText.setTextColor(activity.resources.getColorStateList(R.color.dark))
            activity.binding.secondaryActionText.setTextColor(activity.resources.getColorStateList(R.color.dark))
            activity.binding.primaryActionIcon.imageTintList = activity.resources.getColorStateList(R.color.dark)
            activity.binding.secondaryActionIcon.imageTintList = activity.resources.getColorStateList(R.color.dark)
            activity.binding.primaryActionButton.isClickable = true
            activity.binding.secondaryActionButton.isClickable = true
        }
    }
}
