/*
 * Runs the splash screen. It builds the layout binding, shows a native ad through
 * MaxNativeWithLifeCycle and later opens MainActivity through navigateToMain. setupContent picks
 * one of two layouts by the BASE_KEY3 preference, and only the BASE_KEY3 branch posts message 999,
 * a fallback that opens MainActivity after 8 seconds. showSplashContent drops that fallback,
 * animates the ad area in and runs a 4-second countdown. handler and countDownTimer are shared,
 * and navigateToMain and onDestroy clear both.
 */
package com.nortaro.xfoldx

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseViewBindingActivity
import app.databinding.FormBinding
import app.di.SplashAdCallback
import app.di.SplashFlagListener
import app.di.SplashStartListener
import app.listeners.DispatchClickListener2
import app.listeners.ItemClickListener
import com.example.lib_ads.maxad.MaxNativeWithLifeCycle
import galdelia.GaldeliaSdk
import app.config.AppConfig
import util.StatusBarUtil

class SplashActivity : BaseViewBindingActivity<ViewBinding>() {
    var adShown = false
    /**
     * Created on the main thread with the activity, so it uses the main looper and its messages
     * may touch views. Only message 999 is handled.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 999) {
                navigateToMain()
            }
        }
    }

    /**
     * Null until showSplashContent sets it; cancelled in navigateToMain and onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    override fun onResume() {
        super.onResume()
        val instance = GaldeliaSdk.getInstance(this)
        instance.connect()
        instance.getAttributionInfo(SplashAdCallback.instance)
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558463, null, false)
        // Every required child view must exist, otherwise the missing ID is reported
        var id = R.id.ad_container
        val adContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ad_container)
        if (adContainer != null) {
            id = 2131361970
            val card = ViewBindings.findChildViewById<RelativeLayout>(view, 2131361970)
            if (card != null) {
                id = 2131361998
                val image = ViewBindings.findChildViewById<ImageView>(view, 2131361998)
                if (image != null) {
                    id = 2131362072
                    if (ViewBindings.findChildViewById<CheckBox>(view, 2131362072) != null) {
                        id = 2131362208
                        val first = ViewBindings.findChildViewById<LinearLayout>(view, 2131362208)
                        if (first != null) {
                            id = 2131362540
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362540) != null) {
                                id = 2131362861
                                val second = ViewBindings.findChildViewById<LinearLayout>(view, 2131362861)
                                if (second != null) {
                                    id = 2131363131
                                    val footer = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363131)
                                    if (footer != null) {
                                        id = 2131363513
                                        val name = ViewBindings.findChildViewById<TextView>(view, 2131363513)
                                        if (name != null) {
                                            id = 2131363514
                                            val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131363514)
                                            if (subtitle != null) {
                                                id = 2131363529
                                                val detail = ViewBindings.findChildViewById<TextView>(view, 2131363529)
                                                if (detail != null) {
                                                    return FormBinding(
                                                        view as LinearLayout, adContainer, card, image, first,
                                                        second, footer, name, subtitle, detail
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupContent() {
        StatusBarUtil.setStatusBarColor(this, resources.getColor(2131099902))
        // BASE_KEY3 true (false if never saved): the second block is hidden and the ad uses
        // SplashStartListener. Message 999 is posted, so MainActivity opens after 8000 ms unless
        // showSplashContent, navigateToMain or onDestroy removes it first.
        if (AppConfig.prefs.getBoolean("BASE_KEY3", false)) {
            (binding as FormBinding).second.visibility = View.GONE
            MaxNativeWithLifeCycle()
            val nativeWithLifeCycle = MaxNativeWithLifeCycle()
            nativeWithLifeCycle.context = this
            nativeWithLifeCycle.container = (binding as FormBinding).header
            nativeWithLifeCycle.layoutId = 2131558652
            nativeWithLifeCycle.adHelper = SplashStartListener(this)
            // As a lifecycle observer, it receives this activity's lifecycle events.
            lifecycle.addObserver(nativeWithLifeCycle)
            handler.sendEmptyMessageDelayed(999, 8000L)
            (binding as FormBinding).first.setOnClickListener(ItemClickListener(this, 1))
            return
        }
        // Otherwise the ad uses SplashFlagListener, and the second block and subtitle are shown
        // with the two policy links. No 999 message is posted on this branch.
        MaxNativeWithLifeCycle()
        val maxNativeWithLifeCycle2 = MaxNativeWithLifeCycle()
        maxNativeWithLifeCycle2.context = this
        maxNativeWithLifeCycle2.container = (binding as FormBinding).header
        maxNativeWithLifeCycle2.layoutId = 2131558652
        maxNativeWithLifeCycle2.adHelper = SplashFlagListener(this)
        lifecycle.addObserver(maxNativeWithLifeCycle2)
        (binding as FormBinding).second.visibility = View.VISIBLE
        (binding as FormBinding).subtitle.visibility = View.VISIBLE
        val ss = SpannableString(resources.getString(2131886533))
        val ss2 = SpannableString(" | ")
        val ss3 = SpannableString(resources.getString(2131886535))
        // Each link span and colour span covers its whole string, 0 to length. The " | " separator
        // gets none, so only the two texts are tappable.
        ss.setSpan(
            URLSpan("https://policies.example/privacy"), 0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.orange)),
            0, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss3.setSpan(
            URLSpan("https://policies.example/terms"), 0, ss3.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        ss3.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.orange)),
            0, ss3.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        (binding as FormBinding).name.movementMethod = LinkMovementMethod.getInstance()
        // Appending to a SpannableStringBuilder keeps each part's spans. The LinkMovementMethod
        // set above is what makes taps on the URLSpans open their links.
        val ssb = SpannableStringBuilder(ss).append(ss2).append(ss3)
        (binding as FormBinding).name.text = ssb
        (binding as FormBinding).subtitle.setOnClickListener(DispatchClickListener2(this, 1))
    }

    /**
     * Cancels the countdown and removes every pending message, including 999, so the fallback
     * cannot open a second MainActivity after this one starts.
     */
    fun navigateToMain() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }

        handler.removeCallbacksAndMessages(null)
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Leaving the splash before it moves on drops the fallback, so MainActivity is not opened.
        handler.removeCallbacksAndMessages(null)
        // Stops the countdown so its callbacks do not run after destroy.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Once the activity is finishing, does nothing beyond applyNightMode. Otherwise it removes
     * pending messages, which drops the 8-second fallback, so from then on nothing in this class
     * moves on to MainActivity by itself.
     */
    fun showSplashContent() {
        applyNightMode()
        if (!isFinishing) {
            handler.removeCallbacksAndMessages(null)
            (binding as FormBinding).card.visibility = View.GONE
            (binding as FormBinding).footer.visibility = View.VISIBLE
            (binding as FormBinding).image.visibility = View.VISIBLE
            (binding as FormBinding).detail.visibility = View.GONE
            (binding as FormBinding).header.visibility = View.VISIBLE
            val adContainer = (binding as FormBinding).header
            // Alpha goes from 0 to 1 and translationY from 1000 px to 0, both over 1000 ms and
            // played together. The ad area fades in while sliding up from 1000 px below its place.
            val alphaAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                adContainer, "alpha", 0.0f, 1.0f
            ).setDuration(1000L)
            val translationAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
                adContainer, "translationY", 1000.0f, 0.0f
            ).setDuration(1000L)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(alphaAnimator, translationAnimator)
            animatorSet.start()
            (binding as FormBinding).image.visibility = View.GONE
            (binding as FormBinding).detail.visibility = View.VISIBLE
            // image was made visible above but is hidden again right after the animation starts,
            // so only detail shows while counting; onFinish swaps them back. Ticks come every 1000
            // ms over 4000 ms.
            countDownTimer = object : CountDownTimer(4000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (!isFinishing) {
                        // Integer division truncates the time left, e.g. 2995 ms shows 2.
                        val count: String = java.lang.String.valueOf(millisUntilFinished / 1000)
                        (binding as FormBinding).detail.text = count
                    }
                }

                override fun onFinish() {
                    // Guarded like onTick so no views change once the activity is finishing.
                    if (!isFinishing) {
                        (binding as FormBinding).image.visibility = View.VISIBLE
                        (binding as FormBinding).detail.visibility = View.GONE
                    }
                }
            }
            (countDownTimer as CountDownTimer).start()
        }
    }
}
