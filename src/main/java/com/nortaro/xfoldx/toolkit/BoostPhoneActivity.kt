/*
 * Plays a three-stage sequence, scanning, optimizing and completed, then opens ResultActivity and
 * finishes. Each stage is chained through playStep, which keeps one animator listener keyed to the
 * stage whose end it handles. The back button and the end handler share loadingDialog and
 * currentStep: an open exit dialog makes the scan replay instead of advancing, and pauses the
 * optimizing animation until Cancel is pressed.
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
import app.databinding.AnimationBinding

class BoostPhoneActivity : BaseViewBindingActivity<AnimationBinding>() {
    private object Step {
        const val INITIAL_STEP = 0
        const val OPTIMIZATION_COMPLETED = 1
        const val NAVIGATE_TO_RESULT_ACTIVITY = 2
    }

    /**
     * Non-null from the back press that builds it until Cancel clears it; whether it is showing
     * decides if the scan holds in place.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Set to OPTIMIZATION_COMPLETED when the optimizing animation starts; the back handler reads
     * it to decide whether to pause and later resume the animation.
     */
    var currentStep: Int = Step.INITIAL_STEP

    val logTag = "CPUCoolerActivity"

    // Binds the layout's views; throws naming the first required view that is missing
    override fun createBinding(): AnimationBinding {
        val view = layoutInflater.inflate(2131558452, null, false)
        var missingId = 2131362342
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362342)
        if (titleText != null) {
            missingId = 2131362541
            val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362541)
            if (animationView != null) {
                missingId = 2131363072
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363072)
                if (toolbar != null) {
                    return AnimationBinding(view as ConstraintLayout, titleText, animationView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent() {
        // Back asks first; the optimizing step pauses while the question is open.
        binding.toolbar.setNavigationOnClickListener {
            // The first press builds and shows the dialog; a press while loadingDialog is still
            // set finishes at once.
            if (loadingDialog == null) {
                loadingDialog = AlertDialog.Builder(this).setMessage(R.string.exiting_msg)
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                        // Cleared on Cancel so the next back press asks again and the scan's end
                        // handler stops replaying.
                        loadingDialog = null
                        // Resumes only in the optimizing step, matching the pause below; in the
                        // scan step the animation is never paused, it keeps replaying instead.
                        if (currentStep == Step.OPTIMIZATION_COMPLETED) binding.animationView.resumeAnimation()
                    }
                    .setPositiveButton(R.string.ok_msg) { _, _ -> finish() }
                    .create()
                loadingDialog?.show()
                if (currentStep == Step.OPTIMIZATION_COMPLETED) binding.animationView.pauseAnimation()
            } else {
                finish()
            }
        }

        binding.titleText.setText(R.string.scanning)

        binding.animationView.setImageAssetsFolder("boost_scanner/images/")
        binding.animationView.setAnimation("boost_scanner/data.json")
        binding.animationView.playAnimation()

        // Arms the scan's end handler; each later stage is armed from inside the previous handler.
        playStep(Step.INITIAL_STEP)
    }

    /**
     * Swaps the view's listeners for one bound to step, so each animation end runs only that
     * step's branch. Example: step 0's end starts boost_optimization, records step 1 and calls
     * playStep(1); that animation's end starts completed and calls playStep(2), whose end opens
     * ResultActivity.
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
                        if (loadingDialog != null && loadingDialog?.isShowing == true) {
                            binding.animationView.playAnimation()
                        } else {
                            binding.titleText.setText(R.string.optimizing)

                            binding.animationView.setImageAssetsFolder("boost_optimization/images/")
                            binding.animationView.setAnimation("boost_optimization/data.json")
                            binding.animationView.playAnimation()

                            // Recorded before the next listener is armed, so a back press during
                            // optimization pauses that animation.
                            currentStep = Step.OPTIMIZATION_COMPLETED
                            playStep(Step.OPTIMIZATION_COMPLETED)
                        }
                    }

                    Step.OPTIMIZATION_COMPLETED -> {
                        // Hides the toolbar, and with it the back button, for the completion
                        // animation.
                        binding.toolbar.visibility = View.INVISIBLE

                        binding.titleText.setText(R.string.completed)

                        binding.animationView.setImageAssetsFolder("completed/images/")
                        binding.animationView.setAnimation("completed/data.json")
                        binding.animationView.playAnimation()

                        playStep(Step.NAVIGATE_TO_RESULT_ACTIVITY)
                    }

                    else -> {
                        val intent = Intent(this@BoostPhoneActivity, ResultActivity::class.java)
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
