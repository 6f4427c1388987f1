@file:JvmName("AppLovinEvents")

package androidx.camera.core

import com.applovin.exoplayer2.d.g
import com.applovin.exoplayer2.l.w

// Java cannot name AppLovin's com.applovin.exoplayer2.d.g or com.applovin.exoplayer2.l.w: the SDK
// also has classes named com.applovin.exoplayer2.d and com.applovin.exoplayer2.l. p0_2 and z0_2
// reach them through these.

/** Tells one DRM listener that the keys of the dispatcher's session were removed. */
fun drmKeysRemoved(dispatcher: Any, listener: Any) {
    val events = dispatcher as g.a
    (listener as g).c(events.a, events.b)
}

/** Tells one DRM listener that the keys of the dispatcher's session were loaded. */
fun drmKeysLoaded(dispatcher: Any, listener: Any) {
    val events = dispatcher as g.a
    (listener as g).a(events.a, events.b)
}

/** Tells a network-type listener the observer's current network type. */
fun networkTypeChanged(observer: Any, listener: Any) {
    (listener as w.b).onNetworkTypeChanged((observer as w).a())
}
