/*
 * Handles the notification buttons, whose PendingIntents MusicService builds with the actions
 * next, previous, play and exit. Every action works on the static state in MusicInterface: its
 * musicService, isPlaying flag, currentIndex and the screen's binding. The service and player
 * screen must therefore exist when a broadcast arrives. next and previous go through changeTrack,
 * which moves to the new song, redraws artwork and titles, then calls startPlayback; play toggles
 * between pausing and startPlayback.
 */
package com.nortaro.musicplayer

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.nortaro.xfoldx.R
import utils.MusicUtils

@Suppress("DEPRECATION")
class BroadcastReceiver : android.content.BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            "next" -> {
                changeTrack(true, context!!)
            }
            "previous" -> {
                changeTrack(false, context!!)
            }
            "play" -> {
                val receiver = MusicInterface.state
                // Pausing gives up audio focus, clears the flag, shows the play icon in the app,
                // pauses the player and rebuilds the notification with the play icon.
                if (MusicInterface.isPlaying) {
                    MusicInterface.musicService!!.audioManager.abandonAudioFocus(MusicInterface.musicService)
                    MusicInterface.isPlaying = false
                    receiver.binding.playPauseButton.setImageResource(R.drawable.ic_play)
                    MusicInterface.musicService!!.mediaPlayer!!.pause()
                    MusicInterface.musicService!!.showNotification(R.drawable.ic_notification_play)
                }else {
                    startPlayback()
                }
            }
            "exit" -> MusicUtils.exitApp()
        }
    }

    /**
     * Reverse of the pause branch: focus is requested for STREAM_MUSIC with AUDIOFOCUS_GAIN, then
     * the flag, in-app icon, player and notification switch to playing.
     */
    fun startPlayback() {
        val receiver = MusicInterface.state
        @Suppress("DEPRECATION")
        MusicInterface.musicService!!.audioManager.requestAudioFocus(MusicInterface.musicService,AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        MusicInterface.isPlaying = true
        receiver.binding.playPauseButton.setImageResource(R.drawable.ic_pause)
        MusicInterface.musicService!!.mediaPlayer!!.start()
        MusicInterface.musicService!!.showNotification(R.drawable.ic_notification_pause)
    }

    fun changeTrack(isForward: Boolean, context: Context) {
        try {
            // setForward runs before prepareSong, which reads MusicInterface.currentIndex, so
            // prepareSong and the song lookup below see any change it makes.
            MusicUtils.setForward(isForward)
            val musicInterface = MusicInterface.state
            MusicInterface.musicService!!.prepareSong()

            val currentSong = musicInterface.musicList[MusicInterface.currentIndex]
            val imgByte = MusicUtils.loadArtwork(currentSong.path)

            Glide.with(context)
                .load(imgByte)
                .apply(RequestOptions()
                    .placeholder(R.drawable.placeholder_background)
                    .centerCrop())
                .into(musicInterface.binding.artwork)

            musicInterface.binding.titleText.text = currentSong.title
            musicInterface.binding.albumText.text = currentSong.album
            startPlayback()
        } catch (e: Exception) {
            // Any failure, such as a null service or an index out of range, is only logged, and
            // playback is not started.
            Log.e("AdapterView", e.toString())
        }
    }
}
