/*
 * Runs a battery scan screen. setupContent binds the app list, starts the scan animation and arms
 * playStep for its end. playStep keeps one animator listener on the Lottie view, tied to the step
 * it was called with. Each step's end either reveals the app list, switches to the completion
 * animation, or opens ResultActivity and finishes. loadingDialog is shared with the end handler:
 * while it shows, the scan animation is replayed instead of moving on.
 */
package com.nortaro.xfoldx.toolkit

import android.animation.Animator
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.nortaro.xfoldx.R
import util.StatusBarUtil
import app.base.BaseViewBindingActivity
import app.batterysaver.BatteryAppAdapter
import app.batterysaver.BatteryAppsViewModel
import app.batterysaver.fetchFileData
import app.databinding.LottieListBinding
import app.listeners.DispatchClickListener
import app.listeners.MultiClickListener
import app.storage2.SelectAllClickListener
import storage.AppListObserver
import dialog.DialogCallback

class BatterySaverActivity : BaseViewBindingActivity<LottieListBinding>() {
    /**
     * Step numbers passed to playStep; each one selects which branch runs when the current
     * animation ends.
     */
    private object Step {
        const val INITIAL_STEP = 0
        const val OPTIMIZATION_COMPLETED = 1
        const val NAVIGATE_TO_RESULT_ACTIVITY = 2
    }

    /**
     * Republishes the private Step.INITIAL_STEP as a public compile-time constant for code outside
     * this class.
     */
    companion object {
        const val INITIAL_STEP = Step.INITIAL_STEP
    }

    /**
     * While this dialog is showing, the scan animation restarts when it ends, instead of
     * recoloring the screen and revealing the list.
     */
    @JvmField var loadingDialog: AlertDialog? = null

    @JvmField var currentStep: Int = Step.INITIAL_STEP


    val logTag = "BatterySaverActivity"

    // Binds the layout's views; throws naming the first required view that is missing
    override fun createBinding(): LottieListBinding {
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built, so the layout's root must be one.
        val view = layoutInflater.inflate(2131558434, null, false)
        // missingId is advanced before each lookup, so when a lookup returns null it still holds
        // the id that failed, and that id is named in the exception.
        var missingId = 2131362102
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362102)
        if (contentLayout != null) {
            missingId = 2131362337
            // This Guideline, the ImageView at 2131362364, the inner ConstraintLayout and the
            // TextView at 2131362947 are only checked for presence and are not passed to the
            // binding.
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362337) != null) {
                missingId = 2131362342
                val titleView = ViewBindings.findChildViewById<TextView>(view, 2131362342)
                if (titleView != null) {
                    missingId = 2131362364
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131362364) != null) {
                        missingId = 2131362457
                        val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362457)
                        if (iconView != null) {
                            missingId = 2131362537
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362537) != null) {
                                missingId = 2131362541
                                val animationView =
                                    ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362541)
                                if (animationView != null) {
                                    missingId = 2131362922
                                    val recyclerView =
                                        ViewBindings.findChildViewById<RecyclerView>(view, 2131362922)
                                    if (recyclerView != null) {
                                        missingId = 2131362947
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362947) != null) {
                                            missingId = 2131363070
                                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363070)
                                            if (toolbar != null) {
                                                missingId = 2131363448
                                                val firstTextView =
                                                    ViewBindings.findChildViewById<TextView>(view, 2131363448)
                                                if (firstTextView != null) {
                                                    missingId = 2131363506
                                                    val secondTextView =
                                                        ViewBindings.findChildViewById<TextView>(view, 2131363506)
                                                    if (secondTextView != null) {
                                                        return LottieListBinding(
                                                            view as ConstraintLayout,
                                                            contentLayout,
                                                            titleView,
                                                            iconView,
                                                            animationView,
                                                            recyclerView,
                                                            toolbar,
                                                            firstTextView,
                                                            secondTextView
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent() {
        binding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 6))

        binding.titleView.setText(R.string.scanning)

        // Points Lottie at the folder holding the image assets that data.json refers to; it is set
        // before the animation is loaded.
        binding.animationView.setImageAssetsFolder("battery_scanner/images/")
        binding.animationView.setAnimation("battery_scanner/data.json")
        // The scan starts before playStep attaches its listener; the listener only matters when
        // the animation ends, which comes later, so that end is still caught.
        binding.animationView.playAnimation()

        // Arms the end handler for step 0: when the scan finishes, the list is revealed unless a
        // loading dialog is showing.
        playStep(Step.INITIAL_STEP)

        // selectAll starts as true and is handed only to the select-all listener below, together
        // with the same list and adapter.
        val selectAll = DialogCallback()
        selectAll.value = true

        val viewModel = BatteryAppsViewModel(this)
        val adapter = BatteryAppAdapter(this)
        // One list instance is given to both the apps observer and the select-all listener, so
        // both work on the same entries.
        val batteryApps = mutableListOf<Any>()
        binding.recyclerView.adapter = adapter

        // fetchFileData runs as a coroutine in the view model's scope; its results reach the
        // screen through viewModel.apps, observed on the next line with this activity as lifecycle
        // owner.
        viewModel.viewModelScope.launch { fetchFileData(viewModel) }
        viewModel.apps.observe(this, AppListObserver(batteryApps, this, adapter))
        binding.iconView.setOnClickListener(
            SelectAllClickListener(
                selectAll,
                batteryApps,
                this,
                adapter,
                1
            )
        )
        binding.secondTextView.setOnClickListener(DispatchClickListener(this, 6))
    }

    /**
     * Replaces every animator listener on the Lottie view with one bound to step, so only the
     * current step's branch runs when an animation ends; without the removal, earlier steps'
     * handlers would also fire. Example: step 1's handler starts the completed animation and calls
     * playStep(2), so the end of that animation lands in the else branch, which opens
     * ResultActivity and finishes this activity.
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
                        // Replaying leaves this same listener in place, so the check repeats at
                        // every end of the scan until the dialog is no longer showing.
                        if (loadingDialog != null && loadingDialog?.isShowing == true) {
                            binding.animationView.playAnimation()
                        } else {
                            // Once the scan ends with no dialog open, the status bar and toolbar
                            // turn black_blue with a white title and back icon, and the list
                            // content becomes visible; no further step is armed here.
                            StatusBarUtil.setStatusBarColor(
                                this@BatterySaverActivity,
                                resources.getColor(R.color.black_blue)
                            )
                            binding.toolbar.setBackgroundColor(resources.getColor(R.color.black_blue))
                            binding.toolbar.setTitleTextColor(Color.WHITE)
                            binding.toolbar.setNavigationIcon(R.drawable.ic_back)

                            binding.contentLayout.visibility = View.VISIBLE
                        }
                    }

                    Step.OPTIMIZATION_COMPLETED -> {
                        // Hides the toolbar, and with it the back button, for the final animation;
                        // INVISIBLE keeps its space in the layout.
                        binding.toolbar.visibility = View.INVISIBLE

                        binding.titleView.setText(R.string.completed)

                        binding.animationView.setImageAssetsFolder("completed/images/")
                        binding.animationView.setAnimation("completed/data.json")
                        binding.animationView.playAnimation()
                        // A repeat count of 0 makes the completed animation play once, so its
                        // single end triggers the navigation step.
                        binding.animationView.setRepeatCount(0)

                        // Called from inside the current end callback, so the step 2 listener is
                        // in place before the completed animation just started can end.
                        playStep(Step.NAVIGATE_TO_RESULT_ACTIVITY)
                    }

                    else -> {
                        // Any step other than 0 or 1 lands here: ResultActivity opens, then
                        // finish() removes this screen so back does not return to it.
                        val intent =
                            Intent(this@BatterySaverActivity, ResultActivity::class.java)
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
