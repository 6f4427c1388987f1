/*
 * Robolectric test that builds the clean screen and checks its title, then runs it until it
 * finishes and checks that it started the result screen.
 */
package com.nortaro.xfoldx.junkclean

import com.nortaro.xfoldx.toolkit.ResultActivity
import com.nortaro.xfoldx.toolkit.playUntil
import com.nortaro.xfoldx.toolkit.shown
import com.nortaro.xfoldx.toolkit.stepLottieByClock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CleanActivityTest {
    @Test
    fun cleanStepPlaysThenOpensResult() {
        // Called before the activity is built, so it is in place when the screen starts.
        stepLottieByClock()
        val activity = Robolectric.buildActivity(CleanActivity::class.java).setup().get().shown()
        assertEquals(activity.getString(com.nortaro.xfoldx.R.string.junk), activity.binding.titleView.text)
        // Loops until the activity finishes itself; only after that is its next started activity
        // checked.
        playUntil { activity.isFinishing }
        assertEquals(ResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
