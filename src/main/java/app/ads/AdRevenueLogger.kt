package app.ads

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/** The revenue listener the native ad loaders share: it logs each paid impression. */
object AdRevenueLogger : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        Log.d("AppLovinSdk", "revenue ${ad.revenue} from ${ad.networkName}")
    }
}
