package app.di

import app.util.AppConfig
import app.ads.AdCallback
import com.nortaro.xfoldx.SplashActivity

class SplashStartListener(val activity: SplashActivity) : AdCallback {

    override fun onAdClosed() {
        // 광고 닫힘 이후 동작
        if (!activity.isFinishing) {
            // Clears every pending message on the handler, so nothing queued runs after navigation
            // starts.
            activity.handler.removeCallbacksAndMessages(null)
            activity.navigateToMain()
        }
    }

    override fun onAdClicked() {
        AppConfig.preferences.edit()
            .putInt("ad_info2", AppConfig.preferences.getInt("ad_info2", 0) + 1)
            .apply()

        if (!activity.isFinishing) {
            activity.handler.removeCallbacksAndMessages(null)
            activity.navigateToMain()
        }
    }

    /**
     * A loaded ad reveals the splash content. Navigation waits for close or click.
     */
    override fun success() {
        if (!activity.isFinishing) {
            activity.showSplashContent()
        }
    }
}
