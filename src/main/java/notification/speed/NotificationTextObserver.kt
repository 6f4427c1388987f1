package notification.speed

import com.nortaro.xfoldx.notification.NotiService

import se.f
import ue.b

class NotificationTextObserver(val service: NotiService) : f {
    override fun a(disposable: b) {}
    /**
     * Each emitted speed string refreshes the foreground notification; a non-String value throws.
     */
    override fun c(value: Any) {
        val s = value as String
        service.startForegroundNotification(s)
    }
    override fun onError(throwable: Throwable) {}
    override fun onComplete() {}
}
