/*
 * Reacts to splash ad events for SplashActivity. A close or a click clears the activity handler's
 * pending callbacks and messages, then opens the main screen. A successful load shows the splash
 * content, and a failure does nothing. Each of these actions is skipped once the activity is
 * finishing.
 */
package app.di

import app.config.AppConfig
import app.ads.AdCallback
import com.nortaro.xfoldx.SplashActivity

class SplashStartListener(val activity: SplashActivity) : AdCallback {

    fun onAdClosed() {
        // 광고 닫힘 이후 동작
        if (!activity.isFinishing) {
            activity.handler.removeCallbacksAndMessages(null)
            activity.navigateToMain()
        }
    }

    override fun onAdClicked() {
        // The click count is kept in shared preferences under ad_info2 and starts from 0 when
        // unset.
        AppConfig.prefs.edit()
            .putInt("ad_info2", AppConfig.prefs.getInt("ad_info2", 0) + 1)
            .apply()

        if (!activity.isFinishing) {
            activity.handler.removeCallbacksAndMessages(null)
            activity.navigateToMain()
        }
    }

    override fun success() {
        if (!activity.isFinishing) {
            activity.showSplashContent()
        }
    }

    /**
     * Nothing to do: the 8000 ms fallback message still opens the main screen.
     */
    override fun failed() {
    }
}
