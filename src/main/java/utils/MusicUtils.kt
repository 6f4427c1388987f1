package utils

import android.app.Service
import android.media.MediaMetadataRetriever
import com.nortaro.musicplayer.MusicInterface
import java.util.Locale
import kotlin.random.Random

/**
 * The music player's shared helpers: moving through the queue, time text, embedded artwork and
 * shutting the playback service down.
 */
object MusicUtils {

    /**
     * Direction of the last track change. Setting it moves MusicInterface.currentIndex one track
     * that way (see setForward), which is how next, previous and a finished track pick their song.
     */
    @JvmStatic
    var default: Boolean = true
        set(value) {
            field = value
            setForward(value)
        }

    /**
     * Moves the current index forward or back, wrapping at both ends. Repeat keeps the current
     * track; shuffle picks any track of the queue.
     */
    @JvmStatic
    fun setForward(isForward: Boolean) {
        val size = MusicInterface.musicList.size
        if (size == 0 || MusicInterface.repeatOn) return
        MusicInterface.currentIndex = when {
            MusicInterface.shuffleOn -> Random.nextInt(size)
            isForward -> (MusicInterface.currentIndex + 1) % size
            else -> (MusicInterface.currentIndex - 1 + size) % size
        }
    }

    /** Milliseconds as m:ss, e.g. 75000 gives "01:15". */
    @JvmStatic
    fun formatTime(millis: Int): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    /** The picture embedded in an audio file, or null when it has none or cannot be read. */
    @JvmStatic
    fun loadArtwork(path: String): ByteArray? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.embeddedPicture
        } catch (e: Exception) {
            null
        } finally {
            retriever.release()
        }
    }

    /** Stops playback for good: releases the player and removes the notification. */
    @JvmStatic
    fun close() {
        val service = MusicInterface.musicService ?: return
        MusicInterface.isPlaying = false
        try {
            @Suppress("DEPRECATION")
            service.audioManager.abandonAudioFocus(service)
        } catch (e: Exception) {
            // focus was never requested
        }
        service.mediaPlayer?.release()
        service.mediaPlayer = null
        service.currentSong = null
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        service.stopSelf()
        MusicInterface.musicService = null
    }

    /** The notification's exit action. */
    @JvmStatic
    fun exitApp() {
        close()
    }

    /** The queue was emptied: nothing is left to play. */
    @JvmStatic
    fun refresh() {
        close()
    }

    /** The app is closing: music keeps going only while it plays. */
    @JvmStatic
    fun release() {
        if (!MusicInterface.isPlaying) close()
    }
}
