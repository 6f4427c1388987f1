package app.di

import app.config.AppConfig
import app.ads.AdCallback
import com.nortaro.xfoldx.SplashActivity

class SplashFlagListener(val activity: SplashActivity) : AdCallback {

    fun onAdClosed() {
        // 광고 닫힘 → 메인 이동
        if (!activity.isFinishing) {
            // Clears every pending message on the handler, so nothing queued runs after navigation
            // starts.
            activity.handler.removeCallbacksAndMessages(null)
            activity.navigateToMain()
        }
    }

    /**
     * The "ad_info2" count starts from 0 when absent and gains one per click.
     */
    override fun onAdClicked() {
        // 광고 클릭 기록
        AppConfig.prefs
            .edit()
            .putInt("ad_info2", AppConfig.prefs.getInt("ad_info2", 0) + 1)
            .apply()

        if (!activity.isFinishing) {
            activity.handler.removeCallbacksAndMessages(null)
            activity.navigateToMain()
        }
    }

    /**
     * Only records that the ad showed. Navigation waits for close or click.
     */
    override fun success() {
        // 광고 정상 로딩
        activity.adShown = true
    }

    /**
     * Nothing to do: without an ad, accepting the policy goes straight to the main screen.
     */
    override fun failed() {
    }
}
