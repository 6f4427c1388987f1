/*
 * Runs the file search screen, which holds a search view, a recycler of matching files, a flow of
 * past keywords shown as chips, and a native ad. setupView wires the views, hands the query
 * listener this fragment, and starts observing stored history for the view's lifetime. startSearch
 * shows the loading view, launches the view model's search, observes its results and writes
 * non-empty queries to history. refreshHistory and renderHistory clear and redraw the chips from
 * historyKeys. Hilt's component manager supplies the component used in onAttach and the view model
 * factory.
 */
package ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.InterstitialManager
import app.applist.FragmentUpdateObserver
import app.base.BaseBindingFragment
import app.history.HistoryOperations
import app.observers.ListObserver
import app.storage2.FileAdapter
import app.ui.isImage
import app.ui.openFile
import app.ui.openGallery
import com.example.lib_ads.maxad.MaxNativeWithLifeCycle
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.databinding.FragmentSearchBinding
import com.nortaro.xfoldx.internalStorage.StorageActivity
import com.nortaro.xfoldx.search.SearchFilesViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFragment : BaseBindingFragment<FragmentSearchBinding>(SearchBindingInflater), GeneratedComponentManager<Any> {

    /**
     * Nothing in this class assigns it, and setupView reads it, so it must be set before then or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: FileAdapter
    /**
     * The view model is created lazily on first access, through defaultViewModelProviderFactory
     * below.
     */
    private val viewModel: SearchFilesViewModel by viewModels()
    /**
     * renderHistory draws this in-memory keyword list in order, and refreshHistory clears it.
     */
    var historyKeys = ArrayList<String>()

    override fun setupView() {
        with(binding) {
            flowLayout.visibility = View.VISIBLE
            mainHeader.isVisible = true
            // Turning off iconified-by-default keeps the search field expanded instead of
            // collapsed to an icon.
            searchView.setIconifiedByDefault(false)

            searchView.setOnQueryTextListener(SearchQueryListener(this@SearchFragment))

            fileRecycler.adapter = adapter
            adapter.viewMode = 0
            // Branches are checked in order: a directory opens in StorageActivity, an image opens
            // in the gallery, and any other regular file opens with openFile. Anything matching
            // none of these is ignored.
            adapter.onFileClick = { file ->
                when {
                    file.isDirectory -> {
                        // activity!! throws if the fragment is detached when the click arrives.
                        val context: Context = activity!!
                        val path = file.path
                        val intent = Intent(context, StorageActivity::class.java)
                        intent.putExtra("FILE_PATH", path)
                        context.startActivity(intent)
                        val fragmentActivity = requireActivity()
                        // The shared InterstitialManager is created on first use with this
                        // activity and reused afterwards. Only the directory and image branches
                        // try to show an ad.
                        if (InterstitialManager.instance == null) {
                            InterstitialManager.instance = InterstitialManager(fragmentActivity)
                        }
                        InterstitialManager.instance?.showAdIfReady()
                    }
                    file.isImage() -> {
                        file.openGallery(requireActivity())
                        val fragmentActivity = requireActivity()
                        if (InterstitialManager.instance == null) {
                            InterstitialManager.instance = InterstitialManager(fragmentActivity)
                        }
                        InterstitialManager.instance?.showAdIfReady()
                    }
                    file.isFile -> {
                        file.openFile(requireActivity())
                    }
                }
            }
            // Loading runs on the IO dispatcher, while observe runs after withContext returns to
            // lifecycleScope's main dispatcher, where LiveData requires it.
            viewLifecycleOwner.lifecycleScope.launch {
                val historyResults = withContext(Dispatchers.IO) {
                    HistoryOperations.loadHistory()
                }
                // Tying the observer to viewLifecycleOwner stops updates once this view is
                // destroyed.
                historyResults.observe(viewLifecycleOwner, FragmentUpdateObserver(this@SearchFragment, 1))
            }

            // Clearing history suspends, so the click launches it in the view's scope.
            imgIcon.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    refreshHistory()
                }
            }

            setupAd()
        }
    }

    /** The native ad setupAd last added; the next call takes it off the lifecycle first. */
    private var nativeAd: MaxNativeWithLifeCycle? = null

    fun setupAd() {
        // Emptying the container and releasing the previous ad first keeps repeated calls from
        // stacking ad views or lifecycle observers.
        binding.adContainer.removeAllViews()
        nativeAd?.let { it.adLoader?.destroy(); lifecycle.removeObserver(it) }
        MaxNativeWithLifeCycle()
        val nativeWithLifeCycle = MaxNativeWithLifeCycle()
        nativeAd = nativeWithLifeCycle
        nativeWithLifeCycle.context = requireActivity()
        nativeWithLifeCycle.container = binding.adContainer
        nativeWithLifeCycle.layoutId = R.layout.native_ad
        // The fields are set before addObserver, since the lifecycle replays events up to its
        // current state to a new observer at once.
        lifecycle.addObserver(nativeWithLifeCycle)
    }

    fun startSearch(queryWord: String) {
        // The loading view shows and the ad hides before the search starts.
        binding.loadingView.isVisible = true
        binding.adContainer.isVisible = false


        viewModel.apply {
            // The search runs in the view model's scope, so it survives configuration changes but
            // stops when the view model is cleared.
            viewModelScope.launch { searchFiles(queryWord) }
            fileResults.observe(this@SearchFragment, ListObserver(this@SearchFragment, 2))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only non-empty queries are written to history, and the write runs off the main
            // thread.
            if (queryWord.isNotEmpty()) {
                withContext(Dispatchers.IO) {
                    HistoryOperations.saveKeywordIfNotExists(queryWord)
                }
            }
        }

    }

    /**
     * Deletes the stored keywords and redraws the empty history, in the view's lifecycle scope.
     */
    fun clearHistory() {
        // refreshHistory does its deletion on IO, then clears and redraws on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            refreshHistory()
        }
    }

    /**
     * Each call removes the old chips and rebuilds one per keyword from historyKeys. It touches
     * views, so it must run on the main thread.
     */
    fun renderHistory() {
        binding.flowLayout.removeAllViews()
        val items = historyKeys
        binding.flowLayout.apply {
            val rightSize = items.size
            val layoutInflater =  LayoutInflater.from(mContext)
            for (index in 0 until rightSize) {
                val customFiled = layoutInflater.inflate(R.layout.item_history, this, false)
                val tv = customFiled.findViewById<TextView>(R.id.tv_history)
                tv.text = items[index]
                // The keyword is kept as the tag as well as the text, for mInternalListener.
                tv.tag = items[index]
                tv.setOnClickListener(mInternalListener)
                addView(customFiled)
            }
        }
        // A chip submits its keyword again, which searches as typing it would.
        this.binding.flowLayout.mOutsideListener = View.OnClickListener { chip ->
            binding.searchView.setQuery(chip.tag as String, true)
        }
    }


    // The fragment's part of the app's graph (DaggerAppComponent), built through its host activity:
    // it injects the adapter on attach and makes the view model with its repository.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * Returns Hilt's component for this fragment, which componentManager builds on first use.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs right after super.onAttach, before any view is created, so whatever it sets
     * is ready by setupView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as SearchFragmentInjector).injectSearchFragment(this)
    }

    /**
     * Wraps the default factory with Hilt's, so viewModels() can build SearchFilesViewModel with
     * its injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    companion object {

    }
}
