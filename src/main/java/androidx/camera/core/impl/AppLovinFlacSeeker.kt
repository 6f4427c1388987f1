@file:JvmName("AppLovinFlacSeeker")

package androidx.camera.core.impl

import com.applovin.exoplayer2.e.p

// Java cannot name AppLovin's com.applovin.exoplayer2.e.p: the SDK also has a class named
// com.applovin.exoplayer2.e. e_2 reaches it through this.

/** The sample number at [timeUs] of the FLAC stream that [metadata] (AppLovin's) describes. */
fun flacSampleNumber(metadata: Any, timeUs: Long): Long = (metadata as p).a(timeUs)
