/*
 * Shows the home screen as a vertical list fed by HomeAdapter above a banner ad. setupView gives
 * the recycler view a linear layout manager and the adapter. It then sets up a banner object on
 * the ad container and registers it as an observer of the fragment's lifecycle.
 */
package ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.downloads.adapter.HomeAdapter
import app.imaging.SuccessCallback
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle
import com.nortaro.xfoldx.databinding.FragmentHomeBinding

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>(HomeBindingInflater) {
        companion object {

    }

    override fun setupView() {

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        val adapter = HomeAdapter(activity as Context, requireActivity())

        binding.recyclerView.adapter = adapter

        MaxBannerWithLifeCycle()
        val bannerWithLifeCycle = MaxBannerWithLifeCycle()
        bannerWithLifeCycle.context = requireActivity()
        bannerWithLifeCycle.container = binding.adContainer
        bannerWithLifeCycle.adHelper = object : SuccessCallback() {}
        // The banner's fields are set before addObserver, since a new observer is brought up to
        // the current lifecycle state at once.
        lifecycle.addObserver(bannerWithLifeCycle)

    }
}
