/*
 * Runs a staged, animation-driven security scan screen that ends by opening ResultActivity.
 * setupContent builds the view, starts loading the app list and plays the scanner animation.
 * playStage then attaches one animator listener whose end callback moves the screen to the next
 * stage. At stage 1 a Timer ticks every 100 ms on a background thread, counting scanned apps and
 * posting each update to showScanProgress on the main thread; once the count reaches the list
 * size, that switches to stage 2 and showCompleted. The stage, the scanned count, the app list and
 * the timer task are activity fields shared by all these steps, and an empty app list sends any
 * finished animation straight to the result screen.
 */
package com.nortaro.xfoldx.toolkit

import android.animation.Animator
import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.nortaro.xfoldx.R
import androidx.viewbinding.ViewBindings
import app.apps.AppsViewModel
import app.base.BaseViewBindingActivity
import app.databinding.LoadingScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.nortaro.xfoldx.bean.AppInfo
import app.observers.ListObserver
import v2.AppListRepository
import java.util.Timer
import java.util.TimerTask

class SecurityActivity : BaseViewBindingActivity<ViewBinding>() {
    /**
     * Tag for the animator listener's debug logs.
     */
    val logTag = "SecurityActivity"
    companion object {
        /**
         * Stage the screen starts in; setupContent passes it to playStage.
         */
        const val DEFAULT_STAGE = 0
    }

    @JvmField var dialog: AlertDialog? = null
    /**
     * Current step: 0 while the scanner animation plays, 1 while the per-app timer ticks, and 2
     * once showCompleted has run. showScanProgress only acts at 1.
     */
    var stage: Int = DEFAULT_STAGE
    /**
     * Created once, when stage 1's animation first ends, and null until then; playStage uses that
     * null to avoid scheduling a second timer.
     */
    var timerTask: ScanTimerTask? = null
    /**
     * Ticks so far, incremented on the timer thread; it is both the count of apps treated as done
     * and the index of the app shown next.
     */
    var scanned: Int = 0
    /**
     * Apps listed during the scan; when empty, playStage's listener skips straight to the result
     * screen.
     */
    var apps: List<AppInfo> = emptyList()

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558460, null, false)
        // id follows the view being looked up, so when one is missing the exception below names
        // that view's resource.
        var id = 2131362342
        val message = ViewBindings.findChildViewById<TextView>(view, 2131362342)
        if (message != null) {
            id = 2131362541
            val animation = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131362541)
            if (animation != null) {
                id = 2131362845
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131362845)
                if (progressBar != null) {
                    id = 2131363081
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363081)
                    if (toolbar != null) {
                        id = 2131363446
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363446)
                        if (subtitle != null) {
                            id = 2131363510
                            val title = ViewBindings.findChildViewById<TextView>(view, 2131363510)
                            if (title != null) {
                                return LoadingScreenBinding(
                                    view as ConstraintLayout,
                                    message,
                                    animation,
                                    progressBar,
                                    toolbar,
                                    subtitle,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        // Reached only when one of the lookups returned null; the binding needs every one of these
        // views.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent() {
        val viewModelFactory = AppsViewModel(AppListRepository(this))
        // Loading runs while the animation plays, and the result is observed with this activity as
        // owner.
        viewModelFactory.loadApps().observe(this, ListObserver(this, 3))
        (binding as LoadingScreenBinding).toolbar.setNavigationOnClickListener { finish() }
        (binding as LoadingScreenBinding).message.setText(2131886816)
        (binding as LoadingScreenBinding).animation.setImageAssetsFolder("security_scanner/images/")
        (binding as LoadingScreenBinding).animation.setAnimation("security_scanner/data.json")
        (binding as LoadingScreenBinding).animation.playAnimation()
        // The scanner animation is already playing; this attaches the stage-0 listener that reacts
        // when it ends.
        playStage(stage)
    }

    /** Leaving the screen mid-scan stops the timer's ticks. */
    override fun onDestroy() {
        super.onDestroy()
        timerTask?.cancel()
    }

    inner class ScanTimerTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's own thread, so the view update is posted to the main thread
            // through the root view.
            scanned++
            (binding as LoadingScreenBinding).root.post { showScanProgress() }
        }

    }

    /**
     * One tick of the per-app scan: shows how many apps are done, in percent, and the app being
     * scanned; once all are done the timer stops and the completed step plays.
     */
    fun showScanProgress() {
        // Ticks that arrive outside stage 1, or before any apps are known, change nothing on
        // screen.
        if (stage != 1 || apps.isEmpty()) return
        // Uses >= rather than == because several ticks can raise scanned before a post runs.
        // Setting stage to 2 makes any posts still queued return at the check above.
        if (scanned >= apps.size) {
            timerTask?.cancel()
            stage = 2
            showCompleted()
            return
        }
        // Integer percent of apps done: with 8 apps and scanned = 3 this is 300 / 8 = 37.
        val percent = scanned * 100 / apps.size
        (binding as LoadingScreenBinding).title.text = "$percent%"
        (binding as LoadingScreenBinding).progressBar.progress = percent
        (binding as LoadingScreenBinding).subtitle.text = apps[scanned].appName
    }

    /**
     * Switches to the completed animation and hands off to playStage(2). Its listener replaces
     * stage 1's and opens ResultActivity when this animation ends.
     */
    fun showCompleted() {
        (binding as LoadingScreenBinding).message.setText(2131886359)
        (binding as LoadingScreenBinding).animation.setImageAssetsFolder("completed/images/")
        (binding as LoadingScreenBinding).animation.setAnimation("completed/data.json")
        (binding as LoadingScreenBinding).animation.playAnimation()
        (binding as LoadingScreenBinding).animation.setRepeatCount(0)
        playStage(2)
    }

    // Stage 0 scans, stage 1 optimizes, any other stage opens the result screen.
    fun playStage(stage: Int) {
        (binding as LoadingScreenBinding).animation.removeAllAnimatorListeners()
        // Earlier listeners were removed just above, so exactly one listener reacts to each
        // animation end. It reads the stage parameter, which shadows the field, so it acts for the
        // stage it was attached for even after the field changes.
        val animationListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Log.d(logTag, "onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animator) {
                // With no apps there is nothing to scan, so the end of any stage's animation goes
                // to the result screen.
                if(apps.isEmpty()) {
                    val intent = Intent(this@SecurityActivity, ResultActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    when (stage) {
                        0 -> {
                            // Proceeds when no dialog exists or the dialog is hidden. While a
                            // dialog shows, the scanner animation is replayed and this check runs
                            // again at its next end.
                            if (dialog == null || dialog?.isShowing?.not() == true) {
                                (binding as LoadingScreenBinding).message.setText(2131886372)
                                (binding as LoadingScreenBinding).animation.setImageAssetsFolder("security_optimization/images/")
                                (binding as LoadingScreenBinding).animation.setAnimation("security_optimization/data.json")
                                (binding as LoadingScreenBinding).animation.playAnimation()
                                // The field is set first so that showScanProgress sees stage 1
                                // once ticks begin; playStage then swaps in the stage-1 listener
                                // for the optimization animation just started.
                                this@SecurityActivity.stage = 1
                                // The views below then show a first estimate of 100 / apps.size
                                // percent, which is 12% for 8 apps and 100% for a single app.
                                playStage(this@SecurityActivity.stage)
                                (binding as LoadingScreenBinding).progressBar.visibility = View.VISIBLE
                                (binding as LoadingScreenBinding).subtitle.visibility = View.VISIBLE
                                (binding as LoadingScreenBinding).title.visibility = View.VISIBLE
                                (binding as LoadingScreenBinding).title.text = "${100/apps.size}%"
                                (binding as LoadingScreenBinding).progressBar.progress = 1
                            } else {
                                (binding as LoadingScreenBinding).animation.playAnimation()
                            }
                        }
                        1 -> {
                            // The null check stops later loops of this animation from starting
                            // another Timer; ticks begin after 100 ms and repeat every 100 ms.
                            if (timerTask == null) {
                                timerTask = ScanTimerTask()
                                Timer().schedule(timerTask, 100, 100);
                            }
                            // The optimization animation is replayed after each end until every
                            // app is counted, so it loops for the length of the scan.
                            if (scanned < apps.size) {
                                (binding as LoadingScreenBinding).animation.playAnimation()
                            }
                        }
                        else -> {
                            // Stage 2, set by showCompleted, ends here: when the completed
                            // animation finishes, the result screen opens and this one closes.
                            val intent = Intent(this@SecurityActivity, ResultActivity::class.java)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.d(logTag, "onAnimationRepeat")
            }
        }
        (binding as LoadingScreenBinding).animation.addAnimatorListener(animationListener)
    }
}
