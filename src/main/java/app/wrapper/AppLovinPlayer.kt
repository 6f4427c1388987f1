@file:JvmName("AppLovinPlayer")

package app.wrapper

import com.applovin.exoplayer2.a.b
import com.applovin.exoplayer2.e.l
import com.applovin.exoplayer2.h.c
import com.applovin.exoplayer2.h.s
import com.applovin.exoplayer2.l.p

// Java cannot name AppLovin's player classes in com.applovin.exoplayer2.a, .e, .h and .l: the SDK
// also has public classes named com.applovin.exoplayer2.a, e, h and l. The lambda classes of this
// package reach them through these.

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
