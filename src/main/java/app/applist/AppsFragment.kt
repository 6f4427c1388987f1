/*
 * Shows either installed apps (type 0) or APK files (type 1) in a grid, with a search box, a
 * toolbar menu and a banner tied to the fragment lifecycle. newInstance puts the type and
 * permission flag into the arguments, and setupView reads them back before it wires the listeners,
 * the adapter and the grid. setupView then starts loading through a view model, and the results
 * reach observers that are given this fragment. BindingInflater builds the view binding that the
 * base class uses. SortTabListener reads the apps and apks fields, the adapter and the binding
 * when it re-sorts.
 */
package app.applist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MenuItemClickHandler
import androidx.viewbinding.ViewBindings
import adapter.AppsAdapter
import app.apps.ApkRepository
import app.apps.ApksFetchJob
import app.apps.ApksViewModel
import app.apps.AppsViewModel
import app.base.BaseBindingFragment
import app.databinding.FragmentAppsBinding
import app.downloads.adapter.ViewStateObserver
import app.imaging.SuccessCallback
import app.listeners.MenuClickListener
import v2.AppListRepository
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.ApkInfo
import com.nortaro.xfoldx.bean.AppInfo
import kotlinx.coroutines.launch

class AppsFragment : BaseBindingFragment<FragmentAppsBinding>(BindingInflater) {
    /**
     * Assigned in setupView. Reading it earlier throws UninitializedPropertyAccessException, and
     * SortTabListener depends on it.
     */
    lateinit var adapter: AppsAdapter
    /**
     * Read from the arguments in setupView and passed to AppsAdapter, so it must be set before the
     * adapter is built.
     */
    var isPermission = false
    /**
     * Called with the value the adapter reports through onItemSelected. While it is null,
     * selections do nothing.
     */
    var onQueryChanged: ((String) -> Unit)? = null
    /**
     * Exposed as a plain field. While it is empty, SortTabListener shows listContainer instead of
     * the grid.
     */
    @JvmField
    var apps: List<AppInfo> = emptyList()
    @JvmField
    var apks: List<ApkInfo> = emptyList()
    /**
     * 0 loads installed apps and 1 loads APKs. Any other value loads nothing, and SortTabListener
     * ignores it.
     */
    @JvmField
    var type = 0

    /**
     * Adds nothing to SuccessCallback. It is only handed to the banner as its adHelper.
     */
    class BannerAdListener : SuccessCallback() {
    }

    override fun setupView() {
        MaxBannerWithLifeCycle()
        val bannerWithLifeCycle = MaxBannerWithLifeCycle()
        bannerWithLifeCycle.context = requireActivity()
        bannerWithLifeCycle.container = binding.adContainer
        bannerWithLifeCycle.adHelper = BannerAdListener()
        // Registering the banner as a lifecycle observer lets it follow this fragment's lifecycle
        // events.
        lifecycle.addObserver(bannerWithLifeCycle)
        // Without arguments, the defaults are type 0 (apps) and no permission.
        type = arguments?.getInt("type") ?: 0
        isPermission = arguments?.getBoolean("ispermission") ?: false
        var inputMethodManager = activity?.getSystemService("input_method") as InputMethodManager
        // If the menu has fewer than three items, getItem throws, and the exception is swallowed
        // so the icon tint simply stays unchanged.
        try {
            binding.tbApps.menu.getItem(2).iconTintList = resources.getColorStateList(R.color.color_p)
        } catch (e: Exception) {
        }
        binding.tbApps.setOnMenuItemClickListener(MenuItemClickHandler(this, inputMethodManager, 5))
        binding.emptyIcon.setOnClickListener(MenuClickListener(this, inputMethodManager, 2))
        binding.searchInput.setOnEditorActionListener(AppSearchListener(this))
        adapter = AppsAdapter(activity as Context, isPermission)
        // Forwards each adapter selection to onQueryChanged, which may be null.
        adapter.onItemSelected = { fileName ->
            onQueryChanged?.invoke(fileName)
        }
        binding.recyclerView.adapter = adapter
        // The grid has 4 spans. In view mode 0 each item takes all 4 spans, so there is one per
        // row. In any other mode it takes 4 / 3 = 1 span by integer division, so there are four
        // per row.
        val layoutManager = GridLayoutManager(activity as Context, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = layoutManager.spanCount.let { if (adapter.viewMode != 0) it / 3 else it }
        }
        binding.recyclerView.layoutManager = layoutManager
        // Only the data source chosen by type is created. Observing with this fragment as owner
        // limits updates to its active lifecycle.
        if (type == 0) {
            val appsViewModel = AppsViewModel(AppListRepository(activity as Context))
            appsViewModel.loadApps().observe(this, ViewStateObserver(this, 1))
        } else if (type == 1) {
            val apksViewModel = ApksViewModel(ApkRepository(activity as Context))
            // The fetch job is launched in the view model's scope before the apk list is observed.
            // The observer receives whatever value the list holds, or gets later.
            apksViewModel.viewModelScope.launch(block = ApksFetchJob(apksViewModel))
            apksViewModel.apkList.observe(this, ApkListObserver(this, 0))
        }
    }

    /**
     * Passed to the base class constructor as the inflater. It inflates without attaching and adds
     * the root to the parent only when attachToParent is true, so a null parent fails there. It
     * then looks up each required child in turn. The root must be a LinearLayout, or the cast
     * throws.
     */
    object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentAppsBinding> {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAppsBinding {
            val rootView = inflater.inflate(R.layout.fragment_apps, parent, false)
            if (attachToParent) {
                parent!!.addView(rootView)
            }
            // id always holds the view currently being looked up, so after a failed lookup the
            // exception names the view that is missing.
            var id = R.id.ad_container
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
            if (adContainer != null) {
                id = R.id.search_input
                val searchInput = ViewBindings.findChildViewById<EditText>(rootView, id)
                if (searchInput != null) {
                    id = R.id.sort_toolbar
                    val sortToolbar = ViewBindings.findChildViewById<FrameLayout>(rootView, id)
                    if (sortToolbar != null) {
                        id = R.id.empty_icon
                        val emptyIcon = ViewBindings.findChildViewById<ImageView>(rootView, id)
                        if (emptyIcon != null) {
                            id = R.id.list_container
                            val listContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, id)
                            if (listContainer != null) {
                                id = R.id.recycler_view
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, id)
                                if (recyclerView != null) {
                                    id = R.id.tb_apps
                                    val tbApps = ViewBindings.findChildViewById<Toolbar>(rootView, id)
                                    if (tbApps != null) {
                                        return FragmentAppsBinding(rootView as LinearLayout, adContainer, searchInput, sortToolbar, emptyIcon, listContainer, recyclerView, tbApps)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, because every successful path returns
            // from inside the nested checks.
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        }
    }

    companion object {
        /**
         * The keys "type" and "ispermission" must match the ones setupView reads. Otherwise the
         * fragment falls back to the defaults 0 and false.
         */
        fun newInstance(type: Int, isPermission: Boolean): AppsFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putBoolean("ispermission", isPermission)
            val fragment = AppsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
