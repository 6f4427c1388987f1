package app.timer

import android.os.Handler
import android.os.Looper
import com.nortaro.musicplayer.MusicInterface
import utils.MusicUtils

/**
 * The player's 30- and 60-minute sleep timers. Each task, run on its own thread, schedules the stop
 * on the main thread; at that time the music stops unless the timer was cancelled meanwhile.
 */
object SleepTimerTasks {
    @JvmField
    val stopAfterThirtyMinutes = Runnable {
        stopLater(30) { MusicInterface.isSleepTimerOn }
    }

    @JvmField
    val stopAfterSixtyMinutes = Runnable {
        stopLater(60) { MusicInterface.sleepTimerSet }
    }

    /** After [minutes], if [isOn] still holds, stops playback and clears every timer flag. */
    fun stopLater(minutes: Int, isOn: () -> Boolean) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isOn()) {
                MusicInterface.isPlayTimerOn = false
                MusicInterface.isSleepTimerOn = false
                MusicInterface.sleepTimerSet = false
                MusicUtils.exitApp()
            }
        }, minutes * 60_000L)
    }
}
