/*
 * Sets up process-wide services when the application starts: a static reference to itself, the
 * locale helper's context, ANR detection and report upload, the saved night mode, the database,
 * the Galdelia and AppLovin SDKs and the app-open ad manager.
 */
package com.nortaro.xfoldx

import androidx.appcompat.app.AppCompatDelegate
import app.di.BaseApplication
import com.applovin.sdk.AppLovinSdk
import com.example.lib_ads.maxad.MaxAppOpenManager
import com.nortaro.xfoldx.db.AppDatabase
import java.util.Objects
import galdelia.GaldeliaSdk
import app.anr.AnrDetector
import app.anr.AnrReportUploader
import util.LocaleHelper

class AppContext : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        LocaleHelper.appContext = applicationContext
        AnrDetector.start()
        AnrReportUploader.sendAnrReports()
        // The night mode chosen in Settings, kept across restarts.
        AppCompatDelegate.setDefaultNightMode(
            getSharedPreferences("night_mode_state_sp", MODE_PRIVATE)
                .getInt("night_mode_state_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        )
        AppDatabase.getInstance(this)
        Objects.requireNonNull(GaldeliaSdk.getInstance(this))
        GaldeliaSdk.counter = 2
        MaxAppOpenManager(this)
        // Set before initializeSdk, whose empty callback ignores the result.
        AppLovinSdk.getInstance(this).mediationProvider = "max"
        AppLovinSdk.initializeSdk(this) { }
    }

    companion object {
        /**
         * Null until onCreate runs, then the running application.
         */
        var instance: AppContext? = null
    }
}
