/*
 * Receives speed strings from an RxJava stream and pushes each into the service's foreground
 * notification; subscription, errors and completion are ignored.
 */
package notification.speed

import com.nortaro.xfoldx.notification.NotiService

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class NotificationTextObserver(val service: NotiService) : Observer<String> {
    override fun onSubscribe(disposable: Disposable) {}
    /**
     * Each emitted speed string refreshes the foreground notification.
     */
    override fun onNext(value: String) {
        service.startForegroundNotification(value)
    }
    override fun onError(throwable: Throwable) {}
    override fun onComplete() {}
}
