/*
 * Screen that lists document files in a five-tab pager. Once storage access is reported, it wires
 * the toolbar, starts fetchRecentFiles in the view model's scope and observes the documents
 * LiveData. The five public file lists then feed DocumentPagerAdapter, which builds one
 * DocumentFragment per tab. Leaving the screen triggers the shared interstitial ad.
 */
package com.nortaro.xfoldx.document

import app.ads.InterstitialManager
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nortaro.xfoldx.R
import com.zyao89.view.zloading.ZLoadingView
import app.databinding.ZLoadingBinding
import app.base.BaseBindingActivity
import app.applist.TaggedObserver
import app.files.fetchRecentFiles
import app.files.DocumentFragment
import kotlinx.coroutines.launch
import java.io.File

class DocumentActivity : BaseBindingActivity<ZLoadingBinding>() {
    
    /**
     * This runs each time the activity stops. The shared InterstitialManager is created on first
     * need with this activity and is reused afterwards, including by other activities.
     */
    override fun onStop() {
        super.onStop()
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        InterstitialManager.instance?.showAdIfReady()
    }

    private val viewModel: DocumentViewModel by viewModels()

    /**
     * The order here fixes the pager: position 0 is PDF and position 4 is other. The array size
     * sets getItemCount.
     */
    private val tabTitleResIds = arrayOf(
        R.string.document_pdf,
        R.string.document_word,
        R.string.document_excel,
        R.string.document_txt,
        R.string.document_other
    )

    /**
     * The lists start empty so the pager can build fragments before any documents arrive.
     */
    var pdfFiles: List<File> = ArrayList()
    var wordFiles: List<File> = ArrayList()
    var excelFiles: List<File> = ArrayList()
    var textFiles: List<File> = ArrayList()
    var otherFiles: List<File> = ArrayList()

    /**
     * Each required child is looked up in turn, and id always holds the view being sought. If,
     * say, the toolbar lookup fails, the exception names the toolbar's resource rather than the
     * loading view's.
     */
    override fun createBinding(): ZLoadingBinding {
        val view = layoutInflater.inflate(2131558440, null, false)
        var id = 2131362843
        val loadingView = ViewBindings.findChildViewById<ZLoadingView>(view, 2131362843)
        if (loadingView != null) {
            id = 2131363073
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363073)
            if (toolbar != null) {
                id = 2131363122
                val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131363122)
                if (tabLayout != null) {
                    id = 2131363584
                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363584)
                    if (viewPager != null) {
                        return ZLoadingBinding(view as LinearLayout, loadingView, toolbar, tabLayout, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The setup below runs whether or not access was granted; a refusal only adds the
     * manage-storage dialog on top.
     */
    override fun onStorageAccessChanged(granted: Boolean) {
        if (!granted) {
            showManageStorageDialog(true)
        }
        (binding as ZLoadingBinding).toolbar.setNavigationOnClickListener { finish() }
        // Menu clicks are consumed without further action
        (binding as ZLoadingBinding).toolbar.setOnMenuItemClickListener { true }
        // The fetch is launched in viewModelScope, so it is cancelled when the view model is
        // cleared, not when the activity is recreated.
        viewModel.viewModelScope.launch {
            viewModel.fetchRecentFiles()
        }
        // The observer sorts the documents into the five tab lists and builds the pager.
        viewModel.documents.observe(this, TaggedObserver(this, 2))
    }

    /**
     * Position must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException from the
     * title array.
     */
    fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(tabTitleResIds[position])
    }

    inner class DocumentPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return tabTitleResIds.size
        }

        /**
         * The list field is read when the fragment is first created, so a tab built before its
         * list is filled gets the empty list. Positions past 4 fall back to the other files.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment
            when (position) {
                0 -> fragment = DocumentFragment.newInstance(pdfFiles)
                1 -> fragment = DocumentFragment.newInstance(wordFiles)
                2 -> fragment = DocumentFragment.newInstance(excelFiles)
                3 -> fragment = DocumentFragment.newInstance(textFiles)
                4 -> fragment = DocumentFragment.newInstance(otherFiles)
                else -> fragment = DocumentFragment.newInstance(otherFiles)
            }
            return fragment
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
