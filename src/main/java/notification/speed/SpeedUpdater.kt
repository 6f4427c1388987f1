/*
 * Samples total received bytes in a loop for as long as the service's running flag holds. Each
 * interval's delta becomes a B/s, KB/s, MB/s or G text, which is stored on the service and emitted
 * to subscribers.
 */
package notification.speed

import android.net.TrafficStats

import com.nortaro.xfoldx.notification.NotiService

import java.text.DecimalFormat

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class SpeedUpdater(val service: NotiService) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        while (service.running!!) {
            // initialRxBytes acts as the previous sample: the delta is taken first, then the
            // baseline is reset for the next pass.
            val rxBytes = TrafficStats.getTotalRxBytes() - service.initialRxBytes
            service.initialRxBytes = TrafficStats.getTotalRxBytes()
            // Bytes since the last sample over speedInterval, the sleep length in seconds; e.g.
            // 2048 bytes over 2 s gives 1024 B/s.
            val bytesPerSecond: Int = (rxBytes.toInt() / service.speedInterval)
            val df1 = DecimalFormat("0")
            val df2 = DecimalFormat("0.0")
            service.speedText = when {
                bytesPerSecond < 1024 -> "${df1.format(bytesPerSecond.toDouble())}B/s"
                bytesPerSecond < 1024 * 1024 -> "${df1.format((bytesPerSecond.toDouble() / 1024))}KB/s"
                // Only megabytes keep one decimal; e.g. 3145728 B/s becomes "3.0MB/s".
                bytesPerSecond < 1024 * 1024 * 1024 -> "${df2.format((bytesPerSecond.toDouble() / (1024 * 1024)))}MB/s"
                else -> "${df1.format((bytesPerSecond.toDouble() / (1024 * 1024 * 1024)))}G"
            }
            try {
                Thread.sleep((service.speedInterval * 1000).toLong())
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
            emitter.onNext(service.speedText.toString())
        }
    }
}
