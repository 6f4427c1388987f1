package app.di

import app.util.AppConfig
import app.ads.AdCallback
import com.nortaro.xfoldx.SplashActivity

class SplashFlagListener(val activity: SplashActivity) : AdCallback {

    override fun onAdClosed() {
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
        AppConfig.preferences
            .edit()
            .putInt("ad_info2", AppConfig.preferences.getInt("ad_info2", 0) + 1)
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
}
