/*
 * Checks that the wave view gets a non-empty path after three steps: it is laid out at 200 by 100,
 * b() is called, and the main looper runs for 100 ms.
 */
package com.nortaro.musicplayer

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WaveAnimationTest {

    @Test
    fun refreshingDrawsTheWave() {
        val wave = WaveAnimation(ApplicationProvider.getApplicationContext())
        wave.layout(0, 0, 200, 100)
        // a pull-to-refresh layout starts the animation when refreshing starts
        wave.b()
        // Gives posted work up to 100 ms of main-looper time before the path is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(wave.path.isEmpty)
        wave.e()
    }
}
