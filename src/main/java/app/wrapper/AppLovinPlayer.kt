@file:JvmName("AppLovinPlayer")

package app.wrapper

import com.applovin.exoplayer2.a.b
import com.applovin.exoplayer2.d.g
import com.applovin.exoplayer2.e.l
import com.applovin.exoplayer2.h.c
import com.applovin.exoplayer2.h.s
import com.applovin.exoplayer2.l.p
import com.applovin.exoplayer2.l.w

// Java cannot name AppLovin's player classes in com.applovin.exoplayer2.a, .d, .e, .h and .l: the SDK
// also has public classes named com.applovin.exoplayer2.a, d, e, h and l. The merged lambda classes
// of this package and of androidx.camera.core reach them through these.

/** An event that AppLovin's ListenerSet hands to each of its listeners. */
interface AppLovinListenerEvent : p.a<Any?>

/** AppLovin's ProgressiveMediaExtractor factory: each extractor reads with [extractorsFactory]. */
interface AppLovinExtractorFactory : s.a {
    /** AppLovin's ExtractorsFactory that the extractors use. */
    fun extractorsFactory(): Any

    override fun createProgressiveMediaExtractor(): s = c(extractorsFactory() as l)
}

/** Tells an AppLovin analytics listener that a seek started. */
fun seekStarted(eventTime: Any, listener: Any) = (listener as b).a(eventTime as b.a)

/** Tells an AppLovin analytics listener that a seek was processed. */
fun seekProcessed(eventTime: Any, listener: Any) = (listener as b).b(eventTime as b.a)

/** Tells an AppLovin analytics listener that DRM keys were loaded. */
fun drmKeysLoaded(eventTime: Any, listener: Any) = (listener as b).d(eventTime as b.a)

/** Tells one DRM listener that the keys of the dispatcher's session were removed. */
fun drmListenerKeysRemoved(dispatcher: Any, listener: Any) {
    val events = dispatcher as g.a
    (listener as g).c(events.a, events.b)
}

/** Tells one DRM listener that the keys of the dispatcher's session were loaded. */
fun drmListenerKeysLoaded(dispatcher: Any, listener: Any) {
    val events = dispatcher as g.a
    (listener as g).a(events.a, events.b)
}

/** Tells a network-type listener the observer's current network type. */
fun networkTypeChanged(observer: Any, listener: Any) {
    (listener as w.b).onNetworkTypeChanged((observer as w).a())
}

/** The sample number at [timeUs] of the FLAC stream that [metadata] (AppLovin's) describes. */
fun flacSampleNumber(metadata: Any, timeUs: Long): Long = (metadata as com.applovin.exoplayer2.e.p).a(timeUs)
