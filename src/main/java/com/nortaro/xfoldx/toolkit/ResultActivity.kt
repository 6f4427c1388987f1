/*
 * Shows the result screen. It shows the shared interstitial if one is ready, fills the list with
 * the entries from FileRepository minus the first, and attaches a native ad helper to the activity
 * lifecycle. The ad container is made visible only from the helper's success callback.
 */
package com.nortaro.xfoldx.toolkit

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.applovin.mediation.adapters.facebook.R
import com.example.lib_ads.maxad.MaxNativeWithLifeCycle
import app.ads.InterstitialManager
import app.base.BaseViewBindingActivity
import app.databinding.ToolbarListBinding
import app.downloads.adapter.FeatureAdapter
import app.imaging.SuccessCallback
import app.listeners.ActivityClickListener
import repository.FileRepository

class ResultActivity : BaseViewBindingActivity<ToolbarListBinding>() {
    private object Index {
        const val DEFAULT_INDEX = 0
    }

    // Binds the layout's views; throws naming the first required view that is missing
    override fun createBinding(): ToolbarListBinding {
        val view = layoutInflater.inflate(2131558457, null, false)
        // The first lookup uses an id from the ad library's R class; if that view is missing, its
        // name appears in the exception.
        var missingId = R.id.ad_container
        val frameContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ad_container)
        if (frameContainer != null) {
            missingId = 2131362939
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362939)
            if (recyclerView != null) {
                missingId = 2131363079
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363079)
                if (toolbar != null) {
                    return ToolbarListBinding(view as LinearLayout, frameContainer, recyclerView, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent() {

        // Reuses the shared InterstitialManager, creating it with this activity and storing it as
        // the instance on first use.
        var interstitialAd = InterstitialManager.instance
        if (interstitialAd == null) {
            interstitialAd = InterstitialManager(this)
            InterstitialManager.instance = interstitialAd
        }
        interstitialAd.showAdIfReady()

        binding.toolbar.setNavigationOnClickListener(ActivityClickListener(this, 4))

        // The list must be an ArrayList with an entry at Index.DEFAULT_INDEX, or the cast or
        // removeAt throws. That entry is dropped before the adapter sees the list.
        val fileList = FileRepository.loadFiles(this)
        (fileList as ArrayList<*>).removeAt(Index.DEFAULT_INDEX)

        binding.recyclerView.adapter = FeatureAdapter(context = this, fileList)

        // All fields are set before addObserver, because the lifecycle registry moves a newly
        // added observer up to the current state at once and may call its lifecycle methods right
        // away.
        MaxNativeWithLifeCycle().let {
            it.context = this
            it.container = binding.frameContainer
            it.adHelper = object : SuccessCallback() {
                // Runs when the helper reports success; until then the container keeps whatever
                // visibility the layout gave it.
                override fun success() {
                    binding.frameContainer.visibility = View.VISIBLE
                }
            }
            // The native ad layout is taken from the ad library's R class, like the container id
            // above.
            it.layoutId = R.layout.max_native_ad_medust
            lifecycle.addObserver(it)
        }

    }
}
