/*
 * Bound service that owns the MediaPlayer and the media-style foreground notification. onBind
 * creates the MediaSessionCompat and returns a MusicBinder through which MusicInterface reaches
 * this instance. showNotification reads that session, so it can run only after a bind. prepareSong
 * loads the song at MusicInterface.currentIndex and resets the time labels and seek bar.
 * showNotification posts previous, play/pause, next and exit actions routed to BroadcastReceiver;
 * on Android Q and later it also publishes duration and position and handles media keys and seeks.
 * Audio-focus changes pause or resume playback the same way.
 */
package com.nortaro.musicplayer

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import androidx.camera.core.b0_2
import androidx.core.app.NotificationCompat
import app.listeners.MusicClass
import com.nortaro.xfoldx.R
import utils.MusicUtils

@Suppress("DEPRECATION")
class MusicService : Service(), AudioManager.OnAudioFocusChangeListener {

    var binder = MusicBinder()
    /**
     * Created by prepareSong on the first song load and reused for later songs through reset.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * The song loaded in mediaPlayer; prepareSong compares its path to avoid reloading the same
     * file.
     */
    var currentSong: MusicClass? = null
    lateinit var mediaSession: MediaSessionCompat
    lateinit var audioManager: AudioManager
    var cameraControl: b0_2? = null
    /**
     * Used directly by the media-button callback for changeTrack, not reached through a broadcast.
     */
    val broadcastReceiver = BroadcastReceiver()

    /** The seek bar refresh MusicInterface posts every 200 ms while bound. */
    lateinit var runnable: Runnable
    /** The main-looper handler that refresh is posted on. */
    val seekHandler = Handler(Looper.getMainLooper())

    companion object {
        // Reassigned by each showNotification and read back when the play/pause action is added.
        lateinit var playPendingIntent: PendingIntent
    }


    override fun onBind(p0: Intent?): IBinder? {
        // A new session is made on every bind; before the first bind the lateinit is unset, and
        // showNotification would throw on reading it.
        mediaSession = MediaSessionCompat(baseContext, "Music")
        return binder
    }

    inner class MusicBinder : Binder() {
        val service: MusicService
            get() = this@MusicService
    }
    fun prepareSong() {
        try {
            // Only a change of path reloads. Example: currentIndex 2 with currentSong already at
            // musicList[2].path skips everything, keeping the player and its position.
            if (this.currentSong?.path != MusicInterface.state.musicList[MusicInterface.currentIndex].path) {
                if (mediaPlayer == null) {
                    mediaPlayer = MediaPlayer()
                }
                // reset returns the player to its idle state, which setDataSource requires before
                // a new source is set.
                MusicInterface.musicService!!.mediaPlayer!!.reset()
                MusicInterface.musicService!!.mediaPlayer!!.setDataSource((MusicInterface.state.musicList)[MusicInterface.currentIndex].path)
                currentSong = MusicInterface.state.musicList[MusicInterface.currentIndex]
                // prepare is synchronous, so duration is valid for the labels and the seek bar max
                // below.
                MusicInterface.musicService!!.mediaPlayer!!.prepare()
                MusicInterface.musicService!!.showNotification(R.drawable.ic_notification_pause)

                MusicInterface.state.binding.playPauseButton.setImageResource(R.drawable.ic_pause)
                MusicInterface.state.binding.currentTimeText.text =
                    MusicUtils.formatTime(mediaPlayer!!.currentPosition)
                MusicInterface.state.binding.totalTimeText.text =
                    MusicUtils.formatTime(mediaPlayer!!.duration)
                // The seek bar counts milliseconds: a three-minute song gives progress 0 and max
                // 180000.
                MusicInterface.state.binding.seekBar.progress = 0
                MusicInterface.state.binding.seekBar.max = mediaPlayer!!.duration

            }
        } catch (e: Exception) {
            // If setDataSource throws, currentSong keeps the old song, so a later call tries
            // again. If prepare throws, currentSong already names the new song, and later calls
            // for that index skip it.
            return
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun showNotification(playPauseBtn: Int) {
        val intent = Intent(baseContext, MusicInterface::class.java)
        // Tapping the notification body opens MusicInterface; from Android S on, a PendingIntent
        // must state its mutability.
        val contentIntent = PendingIntent.getActivity(
            this, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        val previousIntent = Intent(baseContext, BroadcastReceiver::class.java)
            .setAction("previous")
        // All four broadcasts share request code 3 but differ in action, and PendingIntent
        // matching compares actions, so each stays a distinct PendingIntent.
        val previousPendingIntent = PendingIntent.getBroadcast(
            baseContext, 3, previousIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val playIntent = Intent(baseContext, BroadcastReceiver::class.java)
            .setAction("play")
        playPendingIntent = PendingIntent.getBroadcast(
            baseContext, 3, playIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val nextIntent = Intent(baseContext, BroadcastReceiver::class.java)
            .setAction("next")
        val nextPendingIntent = PendingIntent.getBroadcast(
            baseContext, 3, nextIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val exitIntent = Intent(baseContext, BroadcastReceiver::class.java)
            .setAction("exit")
        val exitPendingIntent = PendingIntent.getBroadcast(
            baseContext, 3, exitIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val song = MusicInterface.state.musicList[MusicInterface.currentIndex]
        val imgByte = MusicUtils.loadArtwork(song.path)

        // Falls back to the placeholder drawable when MusicUtils.loadArtwork returns null.
        val bitmapImg = if (imgByte != null) {
            BitmapFactory.decodeByteArray(imgByte, 0, imgByte.size)
        } else {
            BitmapFactory.decodeResource(resources, R.drawable.placeholder_background)
        }


        // From Android O on, musicPlayChannel must exist as a channel for this to be shown. The
        // compact-view indexes 0, 1 and 2 follow the order of addAction, so the collapsed view
        // shows previous, play/pause and next but not exit.
        val notification = NotificationCompat.Builder(baseContext, "musicPlayChannel")
            .setContentTitle(song.title)
            .setContentText(song.artist)
            .setSubText(song.album)
            .setSmallIcon(R.drawable.ic_music_nota)
            .setLargeIcon(bitmapImg)
            .setStyle(
                androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(0, 1, 2)
            )
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSilent(true)
            .setContentIntent(contentIntent)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .addAction(R.drawable.ic_previous, "Previous", previousPendingIntent)
            .addAction(playPauseBtn, "PlayPause", MusicService.playPendingIntent)
            .addAction(R.drawable.ic_skip_next, "Next", nextPendingIntent)
            .addAction(R.drawable.ic_close, "Exit", exitPendingIntent)
            .build()


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The state below is always STATE_PLAYING; a paused player is expressed only through
            // speed 0, which stops the position the system shows from advancing.
            val playbackSpeed = if (MusicInterface.isPlaying) 1.0F else 0F
            mediaSession.setMetadata(
                MediaMetadataCompat.Builder()
                    .putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        mediaPlayer!!.duration.toLong()
                    )
                    .build()
            )

            // ACTION_SEEK_TO lets the system seek bar deliver onSeekTo.
            val playBackState = PlaybackStateCompat.Builder()
                .setState(
                    PlaybackStateCompat.STATE_PLAYING,
                    mediaPlayer!!.currentPosition.toLong(),
                    playbackSpeed
                )
                .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                .build()

            mediaSession.setPlaybackState(playBackState)
            // The callback is replaced on every notification update and captures this call's
            // playbackSpeed, which onSeekTo republishes.
            mediaSession.setCallback(object : MediaSessionCompat.Callback() {

                override fun onMediaButtonEvent(mediaButtonEvent: Intent?): Boolean {
                    val event = mediaButtonEvent!!.action!!
                    if (event == Intent.ACTION_MEDIA_BUTTON) {
                        val receiverKeyEvent =
                            mediaButtonEvent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT)!! as KeyEvent
                        val keyCode = receiverKeyEvent.keyCode
                        val action = receiverKeyEvent.action
                        // A press sends a key-down and a key-up event; only the key-down acts.
                        if (action != KeyEvent.ACTION_DOWN) return false

                        // Toggles the same flag, icons, player and notification as the receiver's
                        // play action.
                        if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                            val musicInterface = MusicInterface.state
                            if (MusicInterface.isPlaying) {
                                musicInterface.binding.playPauseButton.setImageResource(R.drawable.ic_play)
                                MusicInterface.isPlaying = false
                                mediaPlayer!!.pause()
                                showNotification(R.drawable.ic_notification_play)
                            } else {
                                musicInterface.binding.playPauseButton.setImageResource(R.drawable.ic_pause)
                                MusicInterface.isPlaying = true
                                mediaPlayer!!.start()
                                showNotification(R.drawable.ic_notification_pause)
                            }
                            // true marks the key as handled, so the session applies no default
                            // action.
                            return true
                        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                            // Reuses the receiver's track change with the service context, so both
                            // paths update the index, UI and notification alike.
                            broadcastReceiver.changeTrack(
                                true,
                                baseContext
                            )
                            return true
                        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                            broadcastReceiver.changeTrack(
                                false,
                                baseContext
                            )
                            return true
                        }
                    }
                    // Other keys and non-media-button intents are left to the session's default
                    // handling.
                    return false
                }

                override fun onSeekTo(pos: Long) {
                    super.onSeekTo(pos)
                    // pos is in milliseconds; toInt holds positions up to 2147483647 ms, about
                    // 24.8 days.
                    mediaPlayer!!.seekTo(pos.toInt())
                    val playBackState = PlaybackStateCompat.Builder()
                        .setState(
                            PlaybackStateCompat.STATE_PLAYING,
                            mediaPlayer!!.currentPosition.toLong(),
                            playbackSpeed
                        )
                        .setActions(PlaybackStateCompat.ACTION_SEEK_TO)
                        .build()
                    mediaSession.setPlaybackState(playBackState)
                }
            })
        }
        // The fixed id 3 means each call replaces the single notification while keeping the
        // service in the foreground.
        startForeground(3, notification)
    }

    override fun onAudioFocusChange(audioFocusChange: Int) {
        // Loss codes are negative (AUDIOFOCUS_LOSS -1, LOSS_TRANSIENT -2, LOSS_TRANSIENT_CAN_DUCK
        // -3) and AUDIOFOCUS_GAIN is positive, so the sign picks the branch. A duck request
        // therefore pauses just like a full loss.
        if (audioFocusChange <= 0) {
            //lost fc
            MusicInterface.state.binding.playPauseButton.setImageResource(R.drawable.ic_play)
            MusicInterface.isPlaying = false
            mediaPlayer!!.pause()
            showNotification(R.drawable.ic_notification_play)
        } else {
            //gain fc
            MusicInterface.state.binding.playPauseButton.setImageResource(R.drawable.ic_pause)
            MusicInterface.isPlaying = true
            mediaPlayer!!.start()
            showNotification(R.drawable.ic_notification_pause)
        }
    }
}
