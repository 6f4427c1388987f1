package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.nortaro.xfoldx.ftpTransfer.FtpActivity

/** Follows Wi-Fi being switched on and off while the FTP screen is open. */
class WifiStateReceiver(private val activity: FtpActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
        activity.onWifiStateChanged(state == WifiManager.WIFI_STATE_ENABLED)
    }
}
