/*
 * Shows a two-page tab pager of AppsFragment pages, type 0 on page 0 and type 1 on page 1, and
 * reloads a list after an uninstall. createBinding checks the layout, then onStorageAccessChanged
 * creates or reuses both pages, stores them in fragments, and attaches the adapter and tab titles.
 * The installed-apps page gets a callback that starts the system uninstaller through
 * getRegisterLauncher, and the outcome comes back to handleResult. handleResult and the adapter
 * index fragments, so they depend on onStorageAccessChanged having filled it first. Each onStop
 * also offers the shared interstitial ad.
 */
package com.nortaro.xfoldx.categories

import app.ads.InterstitialManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.applist.ApkListObserver
import app.applist.AppListObserver
import app.applist.AppsFragment
import app.apps.ApkRepository
import app.apps.ApksViewModel
import app.apps.AppsViewModel
import app.base.BaseBindingActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.TabPagerBinding
import listeners.AppOpenClickListener
import v2.AppListRepository

class AppsActivity: BaseBindingActivity<ViewBinding>() {

    /**
     * String resource ids for the tab titles, indexed by page position. Its size is also the
     * adapter's page count.
     */
    val tabTitles = arrayOf(2131886584, 2131886185)
    /**
     * Pages in position order. It is filled in onStorageAccessChanged and cast back to a fragment
     * where it is used.
     */
    val fragments = ArrayList<Any?>()

    override fun onStop() {
        super.onStop()
        // Creates the shared manager with this activity on the first stop only, then asks it on
        // every stop to show an ad if one is loaded.
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        InterstitialManager.instance?.showAdIfReady()
    }

    /**
     * Receives the uninstaller's result code. Only RESULT_OK reloads a list, and it picks the
     * loader from the type of the page stored at START_INDEX.
     */
    override fun handleResult(resultCode: Int, data: Intent?) {
        when (resultCode) {
            RESULT_OK -> {
                Toast.makeText(this, "Uninstall succeeded!", Toast.LENGTH_SHORT).show()
                // Throws if fragments is still empty, that is, if a result arrives before
                // onStorageAccessChanged has run.
                val fragmentIndex = fragments[START_INDEX] as AppsFragment
                when (fragmentIndex.type) {
                    0 -> {
                        val appsRepository = AppListRepository(fragmentIndex.activity as Context)
                        val appsViewModel = AppsViewModel(appsRepository)
                        // The observer is bound to the fragment's lifecycle, so updates stop once
                        // that page is destroyed.
                        appsViewModel.loadApps()
                            .observe(fragmentIndex, AppListObserver(fragmentIndex, 0))
                    }
                    1 -> {

                        val apkRepository = ApkRepository(fragmentIndex.activity as Context)
                        val apksViewModel = ApksViewModel(apkRepository)
                        // Fetches on Dispatchers.IO and sets apkList on the main thread.
                        apksViewModel.fetchApks()


                        // Subscribing right after the asynchronous fetch still works, because
                        // LiveData hands the observer the value whenever it is set.
                        apksViewModel.apkList
                            .observe(fragmentIndex, ApkListObserver(fragmentIndex, 0))
                    }
                }
            }
            RESULT_CANCELED -> {
                Toast.makeText(this, "Uninstall canceled!", Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(this, "Uninstall Failed!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        // inflate the tab pager layout and bind its required views
        val view = layoutInflater.inflate(2131558433, null, false)
        // id always holds the view being checked, so the exception names the first required view
        // that is missing.
        var id = 2131363069
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363069)
        if (toolbar != null) {
            id = 2131363121
            val tabs = ViewBindings.findChildViewById<TabLayout>(view, 2131363121)
            if (tabs != null) {
                id = 2131363583
                val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363583)
                if (pager != null) {
                    return TabPagerBinding(view as LinearLayout, toolbar, tabs, pager)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStorageAccessChanged(hasAccess: Boolean) {

        // Without access it shows the dialog but still builds the pages, passing hasAccess to each
        // one.
        if (!hasAccess) {
            showManageStorageDialog(true)
        }

        (binding as TabPagerBinding).toolbar.setNavigationOnClickListener(AppOpenClickListener(this, 3))

        // launches the system uninstaller for the given package
        val onQueryChanged: (packageName: String) -> Unit = { packageName: String ->
            val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
            intent.data = Uri.parse("package:$packageName")
            intent.putExtra(Intent.EXTRA_RETURN_RESULT, true)
            getRegisterLauncher().launch(intent)
        }

        // A recreated activity takes back the pages its fragment manager restored (tags "f0" and
        // "f1"), so that they get the callback and handleResult reaches the page on screen.
        val appsFragment = supportFragmentManager.findFragmentByTag("f0") as AppsFragment? ?: AppsFragment.newInstance(0, hasAccess)
        val apksFragment = supportFragmentManager.findFragmentByTag("f1") as AppsFragment? ?: AppsFragment.newInstance(1, hasAccess)

        // The lambda sets EXTRA_RETURN_RESULT, so the uninstaller reports a result code through
        // the registered launcher, and that code reaches handleResult.
        appsFragment.onQueryChanged = onQueryChanged

        // The order of these adds must match positions 0 and 1, the tabTitles order and the f0/f1
        // tags.
        fragments.add(appsFragment)
        fragments.add(apksFragment)

        (binding as TabPagerBinding).pager.adapter = AppsPagerAdapter(this)

        // set up TabLayoutMediator to link TabLayout with ViewPager
        TabLayoutMediator(
            (binding as TabPagerBinding).tabs, (binding as TabPagerBinding).pager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = resources.getString((tabTitles[position]))
            }
        ).attach()
    }

    /**
     * Hands back the prebuilt page for each position instead of creating a new one. tabTitles and
     * fragments must therefore both hold two entries.
     */
    inner class AppsPagerAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position] as Fragment
        }

        override fun getItemCount(): Int = tabTitles.size
    }

    companion object {
        /**
         * The page whose list handleResult reloads.
         */
        const val START_INDEX = 0

    }

}
