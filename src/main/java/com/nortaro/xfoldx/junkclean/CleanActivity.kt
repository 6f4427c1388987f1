/*
 * Shows the junk-clean screen: a toolbar with the junk title and a Lottie animation loaded from
 * the clean asset folder that starts playing at once. A CleanAnimatorListener built with this
 * activity is then attached to the animation.
 */
package com.nortaro.xfoldx.junkclean

import app.base.BaseViewBindingActivity
import com.nortaro.xfoldx.R
import app.databinding.LottieToolbarBinding
import junk.view.CleanAnimatorListener
import app.listeners.ActivityClickListener

class CleanActivity : BaseViewBindingActivity<LottieToolbarBinding>() {
    override fun createBinding(): LottieToolbarBinding {
        return LottieToolbarBinding.inflate(layoutInflater)
    }

    companion object {
        const val initialState = 0
    }

    override fun setupContent() {
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this,1))
        binding.titleView.text = getString(R.string.junk)
        binding.animationView.imageAssetsFolder = "clean/images"
        binding.animationView.setAnimation("clean/data.json")
        binding.animationView.playAnimation()
        // Listeners are cleared first so that running setupContent again leaves only one
        // CleanAnimatorListener attached.
        binding.animationView.removeAllAnimatorListeners()
        val listener = CleanAnimatorListener(this@CleanActivity)
        binding.animationView.addAnimatorListener(listener)
    }
}
