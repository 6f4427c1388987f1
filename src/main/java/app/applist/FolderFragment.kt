/*
 * Shows one folder's media as a list or grid of Download items, with the folder chosen by the
 * "path", "name" and "type" arguments. setupView reads those arguments, builds the adapter with
 * per-item popup menus and a video-open callback, wires the back, toggle and sort buttons, and
 * registers a banner observer on the lifecycle. onResume picks a view model and loader by type,
 * launches the load, observes its downloads and installs a GridLayoutManager. The grid's span
 * sizes come from LayerSpanLookup, which reads adapter.viewMode and spanCount. The downloads list
 * is shared state: sorting reorders it in place, and the video callback hands it to the player.
 */
package app.applist

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.apps.ImageRepository
import app.apps.ImagesPathLoad
import app.apps.MusicPathLoad
import app.apps.MusicRepository
import app.apps.VideoPathLoader
import app.apps.VideoRepository
import app.base.BaseBindingFragment
import app.media.MediaCacheManager
import app.config.AppConfig
import app.databinding.FragmentLayerBinding
import app.dialog.OptionsDialog
import app.downloads.adapter.DownloadListAdapter
import app.downloads.adapter.VisibilityObserver
import app.imaging.SuccessCallback
import app.observers.ListObserver
import com.example.lib_ads.maxad.MaxBannerWithLifeCycle
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.categories.vm.ImagesViewModel
import com.nortaro.xfoldx.categories.vm.MusicViewModel
import com.nortaro.xfoldx.categories.vm.VideoViewModel
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity
import kotlinx.coroutines.launch

class FolderFragment : BaseBindingFragment<FragmentLayerBinding>(BindingInflater::inflate), View.OnClickListener {
    /**
     * Folder to load, read from the "path" argument; onResume passes it to the loaders with !!, so
     * a missing argument throws there.
     */
    var path: String? = null
    lateinit var adapter: DownloadListAdapter
    @JvmField
    var downloads: MutableList<Download> = ArrayList()
    /**
     * Column count for the GridLayoutManager; types 1, 2 and 3 each set it to 3 in onResume, and
     * any other type keeps 2.
     */
    var spanCount = 2
    /**
     * Bundle.getInt returns 0 when "type" is absent, and 0 matches no branch in onResume, so
     * nothing is loaded.
     */
    var type: Int? = 0
    override fun setupView() {
        // Throws if the fragment was created without an arguments bundle.
        val args = arguments!!
        this.path = args.getString("path")
        val title = args.getString("name")
        this.type = args.getInt("type")
        binding.title.text = title
        MediaCacheManager.initialize(context!!)
        val adapterContext = context!!
        val hostActivity = requireActivity()
        type!!
        adapter = DownloadListAdapter(adapterContext, hostActivity)
        // Anchors a popup menu to the clicked view; its selections go to DownloadMenuListener
        // along with this fragment and the clicked download.
        adapter.onItemClickListener = { download, anchor ->
            Log.d("LayerFragment", "f")
            val popupMenu = PopupMenu(activity, anchor).apply {
                this.menuInflater.inflate(R.menu.file_list_item_menu_layer, this.menu)
                this.setOnMenuItemClickListener(DownloadMenuListener(this@FolderFragment, download))
            }
            popupMenu.show()
        }
        binding.recyclerView.adapter = adapter
        // Opens the player with the whole downloads list and the clicked index, except for type 3,
        // where the click does nothing.
        val onVideoClick = { index: Int ->
            if (this.type != 3) {
                VideoPlayerActivity.start(
                    requireActivity(),
                    downloads,
                    index
                )
            }
        }
        adapter.onVideoClick = onVideoClick
        this.binding.back.setOnClickListener(this)
        this.binding.layoutToggle.setOnClickListener(this)
        this.binding.sort.setOnClickListener(this)
        MaxBannerWithLifeCycle()
        // The context, container and success callback are set before addObserver, because adding
        // an observer can replay lifecycle events at once; the ad container becomes visible only
        // when success fires.
        val lifeCircleObserver = MaxBannerWithLifeCycle()
        lifeCircleObserver.context = this.requireActivity()
        lifeCircleObserver.container = this.binding.adContainer
        lifeCircleObserver.adHelper = object : SuccessCallback() {
            override fun success() {
                this@FolderFragment.binding.adContainer.visibility = View.VISIBLE
            }
        }
        this.lifecycle.addObserver(lifeCircleObserver)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                // Pops the host activity's fragment back stack rather than finishing the activity.
                this.activity!!.supportFragmentManager.popBackStack()
            }

            // Flips viewMode between 0 and 1 and persists it. notifyDataSetChanged is needed
            // because LayerSpanLookup reads viewMode at layout time. With spanCount 3, mode 0
            // gives each item 3 spans (one per row), and mode 1 gives 3 / 3 = 1 (three per row).
            R.id.layout_toggle -> {
                this.adapter.viewMode = if (adapter.viewMode == 0) 1 else 0
                AppConfig.saveViewMode(adapter.viewMode)
                adapter.notifyDataSetChanged()
                // Mode 0 shows ic_view_list and mode 1 shows ic_view_grid.
                if (adapter.viewMode == 0) {
                    this.binding.layoutToggle.setImageResource(R.drawable.ic_view_list)
                } else {
                    this.binding.layoutToggle.setImageResource(R.drawable.ic_view_grid)
                }
            }

            R.id.sort -> {
                // Option 0 sorts by name, 1 by update time (newest first) and 2 by size. Lists of
                // zero or one item are left as they are, and setDownloads is called for every
                // option index, including ones with no matching branch.
                OptionsDialog(requireContext()).apply {
                    this.callback = { it ->
                        when (it) {
                            0 -> {
                                if (downloads.size > 1) {
                                    downloads.sortWith(
                                        NameComparator()
                                    )
                                }
                            }
                            1 -> {
                                if (downloads.size > 1) {
                                    downloads.sortWith(
                                        UpdateTimeComparator()
                                    )
                                }
                            }
                            2 -> {
                                if (downloads.size > 1) {
                                    downloads.sortWith(
                                        SizeComparator()
                                    )
                                }
                            }
                        }
                        adapter.setDownloads(downloads)
                    }
                }.show()
            }
        }
    }

    /**
     * Runs on every resume, so each return builds a new view model, launches a fresh load and adds
     * another observer tied to this fragment's lifecycle. The progress bar is made visible before
     * loading starts.
     */
    override fun onResume() {
        super.onResume()
        binding.progressBar.visibility = View.VISIBLE
        when (type) {
            1 -> {
                spanCount = 3
                val viewModel = ImagesViewModel(ImageRepository(activity as Context))
                // The loader runs inside the view model's own viewModelScope, so cancelling that
                // scope also cancels the load.
                viewModel.viewModelScope.launch { ImagesPathLoad(viewModel, path!!, 0).load() }
                viewModel.downloads.observe(this, DownloadListObserver(this, 0))
            }

            2 -> {
                spanCount = 3
                val videoViewModel = VideoViewModel(VideoRepository(activity as Context))
                videoViewModel.viewModelScope.launch { VideoPathLoader(videoViewModel, path!!, 0).load() }
                videoViewModel.downloads.observe(this, VisibilityObserver(this, 1))
            }

            3 -> {

                spanCount = 3
                val musicViewModel = MusicViewModel(MusicRepository(activity as Context))
                musicViewModel.viewModelScope.launch { MusicPathLoad(musicViewModel, path!!, 0).load() }
                musicViewModel.downloads.observe(this, ListObserver(this, 1))
            }
        }
        // The layout manager is replaced on each resume so it picks up the spanCount chosen above.
        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount).apply {
            this.setSpanSizeLookup(LayerSpanLookup(this@FolderFragment))
        }
    }

    /**
     * Inflates fragment_layer without attaching it, then adds it to the container only when the
     * flag is true. Each required child is looked up by ID, and a missing one throws a
     * NullPointerException that names the resource. The root view must be a LinearLayout, or the
     * cast at the end throws.
     */
    object BindingInflater {
        fun inflate(layoutInflater: LayoutInflater, containerView: ViewGroup?, isAttachedAdView: Boolean): FragmentLayerBinding {
            val view = layoutInflater.inflate(R.layout.fragment_layer, containerView, false)
            if (isAttachedAdView) {
                // Throws if the flag is true but no container was given.
                containerView!!.addView(view)
            }
            val adContainer = ViewBindings.findChildViewById<FrameLayout>(
                view,
                R.id.ad_container
            ) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.ad_container
            )}")
            val backButton =
                ViewBindings.findChildViewById<ImageView>(view, R.id.back) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.back)}"
                )
            val layoutToggleButton =
                ViewBindings.findChildViewById<ImageView>(view, R.id.layout_toggle) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.layout_toggle)}"
                )
            val sortButton =
                ViewBindings.findChildViewById<ImageView>(view, R.id.sort) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.sort)}"
                )
            val title =
                ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.title)}"
                )
            // Required by the layout but not kept in the binding
            ViewBindings.findChildViewById<FrameLayout>(
                view,
                R.id.native_frame
            ) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.native_frame
            )}")
            // The binding's empty-view slot is filled from header_layout, and the next lookup
            // fills the progress-bar slot from list_panel.
            val emptyView = ViewBindings.findChildViewById<LinearLayout>(
                view,
                R.id.header_layout
            ) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.header_layout
            )}")
            val progressBar = ViewBindings.findChildViewById<RelativeLayout>(
                view,
                R.id.list_panel
            ) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.list_panel
            )}")
            val recyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view) ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.recycler_view)}"
                )
            // Arguments are positional, so their order must match the FragmentLayerBinding
            // constructor.
            return FragmentLayerBinding(
                view as LinearLayout,
                adContainer,
                backButton,
                layoutToggleButton,
                sortButton,
                title,
                emptyView,
                progressBar,
                recyclerView
            )
        }
    }

    companion object {

    }
}
