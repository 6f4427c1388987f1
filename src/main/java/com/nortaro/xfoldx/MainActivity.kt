/*
 * Hosts the home screen: a ViewPager2 of pages from HomePagerAdapter joined to a TabLayout, with a
 * text view showing the selected page's title. Most setup happens in onStorageAccessChanged. It
 * prepares interstitial ads, applies the saved language and builds the pager and then the tabs.
 * Then it either starts a notification service or fetches deferred app link data, depending on
 * AppConfig.isEnabled. onResume requests Galdelia attribution each time and may show a rating
 * dialog.
 */
package com.nortaro.xfoldx

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.workaround.b
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ads.InterstitialManager
import app.di.BaseActivity
import app.databinding.ActivityMainBinding
import app.di.HomePagerAdapter
import app.di.MainAdCallback
import app.dialog.RateDialogFragment
import app.imaging.SuccessCallback
import ads.AdSourceStore
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.facebook.internal.Utility
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nortaro.xfoldx.notification.NotiService
import com.zyao89.view.zloading.ZLoadingView
import java.util.Random
import utils.MusicUtils
import galdelia.GaldeliaSdk
import app.config.AppConfig
import util.LocaleHelper

class MainActivity : BaseActivity<ViewBinding>() {
    var pagerAdapter: HomePagerAdapter? = null
    val tabIconsPrimary = arrayOf(
        2131231455,
        2131231457,
        2131231463,
        2131231459
    )
    val tabIconsSecondary = arrayOf(
        2131231454,
        2131231456,
        2131231462,
        2131231458
    )
    /**
     * Same entries as tabIconsPrimary with one extra at index 1, so entries 1 to 3 of the 4-entry
     * array move to indexes 2 to 4. tabIconsSecondaryShuffled and tabTitlesShuffled follow the
     * same layout.
     */
    val tabIconsPrimaryShuffled = arrayOf(
        tabIconsPrimary[0],
        2131231461,
        tabIconsPrimary[1],
        tabIconsPrimary[2],
        tabIconsPrimary[3]
    )
    val tabIconsSecondaryShuffled = arrayOf(
        tabIconsSecondary[0],
        2131231460,
        tabIconsSecondary[1],
        tabIconsSecondary[2],
        tabIconsSecondary[3]
    )
    val tabTitles = arrayOf(
        2131886566,
        2131886822,
        2131886891,
        2131886840
    )
    val tabTitlesShuffled = arrayOf(
        tabTitles[0],
        2131886892,
        tabTitles[1],
        tabTitles[2],
        tabTitles[3]
    )

    /**
     * Hides the loading view and links the tabs to the pager. Once attached, TabLayoutMediator
     * builds the tabs from the pager adapter and keeps the selected tab and current page in step.
     */
    fun setupTabLayout() {
        (binding as ActivityMainBinding).loadingView.visibility = View.GONE
        val tabLayoutMediator = TabLayoutMediator(
            (binding as ActivityMainBinding).tabLayout,
            (binding as ActivityMainBinding).viewPager,
            b(this)
        )
        tabLayoutMediator.attach()
    }

    fun setupViewPager() {
        // The pager keeps 4 pages on each side of the current one alive, so every page stays
        // created, e.g. from page 0, pages 1 to 4 are kept.
        pagerAdapter = HomePagerAdapter(this)
        (binding as ActivityMainBinding).viewPager.adapter = pagerAdapter
        (binding as ActivityMainBinding).viewPager.offscreenPageLimit = 4
        (binding as ActivityMainBinding).viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Selects the matching tab; getTabAt gives null past the last tab, which skips
            // selection. It then picks the title array that matches the page count, e.g. page 1
            // shows the extra title when AppConfig.isEnabled and tabTitles[1] otherwise.
            override fun onPageSelected(i: Int) {
                val tabAt = (binding as ActivityMainBinding).tabLayout.getTabAt(i)
                tabAt?.select()
                (binding as ActivityMainBinding).emptyText.text = getString(
                    if (AppConfig.isEnabled)
                        tabTitlesShuffled[i] else tabTitles[i]
                )
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicUtils.release()
    }

    override fun onResume() {
        super.onResume()
        val galdelia = GaldeliaSdk.getInstance(this)
        galdelia.connect()
        galdelia.getAttributionInfo(MainAdCallback.instance)
        // When BASE_KEY8 is true, the rating dialog is never offered here.
        var shouldShowRate = !AppConfig.prefs.getBoolean("BASE_KEY8", false)
        if (shouldShowRate) {
            // 12 * 60 * 60 * 1000 = 43,200,000 ms, so the prompt can appear only once the app has
            // been installed for at least 12 hours.
            val isHot = System.currentTimeMillis() - packageManager.getPackageInfo(
                packageName,
                0
            ).firstInstallTime >= 12 * 60 * 60 * 1000L
            if (isHot) {
                val i = Random()
                // nextInt(100) gives 0 to 99, so nextInt is 1 to 100 and only 1 to 5 pass. That is
                // a 5 in 100 chance on each qualifying resume, e.g. 4 shows the dialog and 6 does
                // not.
                val nextInt = i.nextInt(100) + 1
                shouldShowRate = nextInt <= 5
                if (shouldShowRate) {
                    val rateDialogFragment = RateDialogFragment()
                    rateDialogFragment.show(supportFragmentManager, "ratedialog")
                }
            }
        }
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558446, null, false)
        // Every required child view must exist, otherwise the missing ID is reported
        var id = 2131362876
        val loadingView = ViewBindings.findChildViewById<ZLoadingView>(view, 2131362876)
        if (loadingView != null) {
            id = 2131363054
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, 2131363054)
            if (tabLayout != null) {
                // The toolbar must exist, but it is not passed to ActivityMainBinding.
                id = R.id.toolbar
                if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                    id = 2131363532
                    val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131363532)
                    if (emptyText != null) {
                        id = 2131363573
                        val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363573)
                        if (viewPager != null) {
                            return ActivityMainBinding(
                                view as ConstraintLayout,
                                loadingView,
                                tabLayout,
                                emptyText,
                                viewPager
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs with the storage access result. When access is denied, the manage-storage dialog is
     * shown, but the rest still runs, so the pager and tabs are built either way.
     */
    override fun onStorageAccessChanged(granted: Boolean) {
        if (!granted) {
            showManageStorageDialog(false)
        }
        // A new StartupCallback replaces the callback on every call, while the InterstitialManager
        // is created only once and then reused.
        InterstitialManager.callback = StartupCallback()
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        // An empty code, which is also what comes back when none was saved, falls back to English.
        val string =
            getSharedPreferences("LANGUAGE", MODE_PRIVATE).getString("code", "")
        if (string != null) {
            if (string.length > 0) {
                LocaleHelper.setLocale(string, this)
            } else {
                LocaleHelper.setLocale("en", this)
            }
        }
        // The pager is set up before the tab layout because TabLayoutMediator.attach needs the
        // ViewPager2 adapter already set. HomePagerAdapter gives 4 or 5 pages by AppConfig.isEnabled.
        setupViewPager()
        setupTabLayout()
        if (AppConfig.isEnabled) {
            startNotificationService()
        } else {
            // Stores the auto-init setting (skipped while the SDK's crash shield flags its settings
            // store) and marks the SDK fully initialized.
            FacebookSdk.setAutoInitEnabled(true)
            // A deferred app link means the install came from an ad.
            val callback = AppLinkData.CompletionHandler { appLinkData ->
                if (appLinkData != null) AdSourceStore.instance.markAdUser()
            }
            val applicationId = Utility.getMetadataApplicationId(this)
            val appContext = applicationContext
            AppLinkData.fetchDeferredAppLinkData(appContext, applicationId, callback)
        }
    }

    /**
     * Starts NotiService in the foreground only when AppConfig.isEnabled and BASE_KEY9 (true if
     * never saved) are both set. Android expects a service started this way to call
     * startForeground soon after starting.
     */
    fun startNotificationService() {
        if (AppConfig.isEnabled && AppConfig.prefs.getBoolean("BASE_KEY9", true)) {
            startForegroundService(Intent(this, NotiService::class.java))
            AppConfig.isEnabled = true
        }
    }

    override fun handleResult(requestCode: Int, data: Intent?) {}

    /**
     * Adds nothing to SuccessCallback; a new one becomes InterstitialManager.callback on each
     * storage access result.
     */
    class StartupCallback : SuccessCallback()
}
