package app.toolkit

import android.content.DialogInterface
import com.nortaro.xfoldx.toolkit.BatterySaverActivity
import com.nortaro.xfoldx.toolkit.NewCPUCoolerActivity

/**
 * Buttons of the toolkit's exit questions. Kind 0: the battery saver's "cancel", which resumes
 * the paused hibernate step. Kind 1: the CPU cooler's "OK", which leaves.
 */
class ToolkitDialogListener(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        when (kind) {
            0 -> {
                val activity = target as BatterySaverActivity
                activity.loadingDialog = null
                if (activity.currentStep == 1) activity.binding.animationView.resumeAnimation()
            }
            else -> (target as NewCPUCoolerActivity).finish()
        }
    }
}
