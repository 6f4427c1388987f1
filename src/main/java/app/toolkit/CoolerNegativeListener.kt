package app.toolkit

import android.content.DialogInterface
import com.nortaro.xfoldx.toolkit.NewCPUCoolerActivity

/** "Cancel" on the CPU cooler's exit question: the paused optimizing step goes on. */
class CoolerNegativeListener(private val activity: NewCPUCoolerActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        activity.loadingDialog = null
        if (activity.currentStep == 1) activity.binding.animationView.resumeAnimation()
    }
}
