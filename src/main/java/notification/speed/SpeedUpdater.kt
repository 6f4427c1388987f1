package notification.speed

import android.net.TrafficStats

import bf.g_2

import com.nortaro.xfoldx.notification.NotiService

import java.text.DecimalFormat

import se.c_2
import se.d

class SpeedUpdater(val service: NotiService) : d<String> {
    override fun a(emitter: c_2<String>) {
        // Keeps sampling while running is true.
        while (service.running!!) {
            val rxBytes = TrafficStats.getTotalRxBytes() - service.initialRxBytes
            // The new total becomes the baseline for the next interval.
            service.initialRxBytes = TrafficStats.getTotalRxBytes()
            // Bytes since the last sample over typeCount, the sleep length in seconds; e.g. 2048
            // bytes over 2 s gives 1024 B/s.
            val bytesPerSecond: Int = (rxBytes.toInt() / service.typeCount)
            val df1 = DecimalFormat("0")
            val df2 = DecimalFormat("0.0")
            service.unusedString = when {
                bytesPerSecond < 1024 -> "${df1.format(bytesPerSecond.toDouble())}B/s"
                bytesPerSecond < 1024 * 1024 -> "${df1.format((bytesPerSecond.toDouble() / 1024))}KB/s"
                bytesPerSecond < 1024 * 1024 * 1024 -> "${df2.format((bytesPerSecond.toDouble() / (1024 * 1024)))}MB/s"
                else -> "${df1.format((bytesPerSecond.toDouble() / (1024 * 1024 * 1024)))}G"
            }
            try {
                Thread.sleep((service.typeCount * 1000).toLong())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            (emitter as g_2.a_2<String>).c(service.unusedString.toString())
        }
    }
}
