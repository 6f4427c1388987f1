/*
 * Plays scanning, CPU optimization and completed animations in order, then opens ResultActivity
 * and finishes. playStep chains them by replacing the Lottie view's listener with one for the step
 * whose end it handles. Each handler starts the next animation before arming the next step.
 * loadingDialog is read by the scan's end handler: while it is showing, the scan is replayed
 * rather than advanced.
 */
package com.nortaro.xfoldx.toolkit

import android.animation.Animator
import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.nortaro.xfoldx.R
import app.base.BaseViewBindingActivity
import app.databinding.LottieCardBinding
import app.listeners.MultiClickListener

class NewCPUCoolerActivity : BaseViewBindingActivity<LottieCardBinding>() {
    private object Step {
        const val INITIAL_STEP = 0
        const val OPTIMIZATION_COMPLETED = 1
        const val NAVIGATE_TO_RESULT_ACTIVITY = 2
    }

    /**
     * Public compile-time copy of the private step 0 for code outside this class.
     */
    companion object {
        const val INITIAL_STEP = Step.INITIAL_STEP
    }

    /**
     * Read by the scan's end handler; while this dialog is showing, the flow stays at the scan
     * step.
     */
    @JvmField var loadingDialog: AlertDialog? = null

    @JvmField var currentStep: Int = Step.INITIAL_STEP

    val logTag = "CPUCoolerActivity"

    // Binds the layout's views; throws naming the first required view that is missing
    override fun createBinding(): LottieCardBinding {
        // The root is cast to ConstraintLayout when the binding is built, so the layout's root
        // must be one.
        val view = layoutInflater.inflate(2131558439, null, false)
        var missingId = 2131362342
        val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362342)
        if (titleView != null) {
            missingId = 2131362541
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362541)
            if (animationView != null) {
                missingId = 2131363072
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363072)
                if (toolbar != null) {
                    return LottieCardBinding(view as ConstraintLayout, titleView, animationView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent() {
        binding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 7))

        binding.titleView.setText(R.string.scanning)

        binding.animationView.setImageAssetsFolder("boost_scanner/images/")
        binding.animationView.setAnimation("boost_scanner/data.json")
        binding.animationView.playAnimation()

        // Arms the end handler for the scan; each later step is armed from inside the previous
        // handler.
        playStep(Step.INITIAL_STEP)
    }

    /**
     * Removing all listeners first means only the branch for step runs at the next end; the new
     * listener is attached inside the previous end callback, before the just-started animation can
     * finish.
     */
    fun playStep(step: Int) {
        binding.animationView.removeAllAnimatorListeners()
        binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Log.d(logTag, "onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animator) {
                when (step) {
                    Step.INITIAL_STEP -> {
                        // Replaying keeps this same listener, so the dialog check repeats at every
                        // end of the scan.
                        if (loadingDialog != null && loadingDialog?.isShowing == true) {
                            binding.animationView.playAnimation()
                        } else {
                            binding.titleView.setText(R.string.optimizing)

                            binding.animationView.setImageAssetsFolder("cpu_optimization/images/")
                            binding.animationView.setAnimation("cpu_optimization/data.json")
                            binding.animationView.playAnimation()
                            // A repeat count of 1 makes cpu_optimization run twice before
                            // onAnimationEnd fires, so onAnimationRepeat logs once in between.
                            binding.animationView.setRepeatCount(1)

                            currentStep = Step.OPTIMIZATION_COMPLETED
                            playStep(Step.OPTIMIZATION_COMPLETED)
                        }
                    }

                    Step.OPTIMIZATION_COMPLETED -> {
                        // Hides the toolbar, and with it the back button, during the completion
                        // animation.
                        binding.toolbar.visibility = View.INVISIBLE

                        binding.titleView.setText(R.string.completed)

                        binding.animationView.setImageAssetsFolder("completed/images/")
                        binding.animationView.setAnimation("completed/data.json")
                        binding.animationView.playAnimation()
                        // Reset to 0 so the completed animation plays once instead of keeping the
                        // repeat of 1 set for optimization.
                        binding.animationView.setRepeatCount(0)

                        // Arms step 2, whose end falls into the else branch and navigates away.
                        playStep(Step.NAVIGATE_TO_RESULT_ACTIVITY)
                    }

                    else -> {
                        // Any step other than 0 or 1 lands here: ResultActivity opens and this
                        // activity finishes, so back does not return to the animation.
                        val intent = Intent(this@NewCPUCoolerActivity, ResultActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.d(logTag, "onAnimationRepeat")
            }
        })
    }
}
