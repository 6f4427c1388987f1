package app.timer

import com.nortaro.musicplayer.MusicInterface

/** The player's 15-minute timer: the music stops after it unless it was cancelled. */
object PlayTimerTasks {
    @JvmField
    val stopAfterFifteenMinutes = Runnable {
        SleepTimerTasks.stopLater(15) { MusicInterface.isPlayTimerOn }
    }
}
