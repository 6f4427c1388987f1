/*
 * Runs the full-screen player. It shows the current track's artwork, title and album, drives the
 * MediaPlayer held by MusicService, and keeps the controls, the notification and the seek bar in
 * step. The list, the index, the flags, the binding and the service live in the companion
 * PlayerState, so they outlast any one screen and are shared with the service, the listeners and
 * the timers. onCreate fills musicList from an opened content URI or from an intent-supplied list,
 * then binds the service. onServiceConnected then calls prepareSong, which resets the player,
 * loads the track at currentIndex and starts it, and starts a handler loop that updates the seek
 * bar. Skips, track completion and gestures all route back through updateUi and prepareSong.
 */
package com.nortaro.musicplayer

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.widget.LinearLayout

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.nortaro.xfoldx.R
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.math.roundToInt

import com.bumptech.glide.request.RequestOptions
import utils.MusicUtils

import app.listeners.ActivityClickListener
import app.listeners.DialogClickListener
import app.listeners.DialogClickListener2
import app.listeners.ItemClickListener
import app.listeners.MenuClickListener
import app.listeners.MultiClickListener
import app.listeners.MusicClass
import databinding.PlayerBinding
import java.io.File

class MusicInterface : AppCompatActivity(), ServiceConnection, MediaPlayer.OnCompletionListener {

    /**
     * Shared player state that lives as long as the process. Each new screen reassigns binding,
     * and code without an activity instance reaches the list, the index and the service here.
     */
    companion object PlayerState {
        /** The companion itself, as the service, the receiver and the listeners reach it. */
        @JvmField
        val state = this

        /**
         * Must be assigned in onCreate before any reader runs. Reading it earlier throws, and the
         * try blocks around most readers swallow that.
         */
        lateinit var musicList: ArrayList<MusicClass>
        var isLoaded = false
        @JvmField var isPlaying = false
        var isMuted=false
        var isPaused = false
        var repeatOn = false
        var shuffleOn = false
        /**
         * Index into musicList of the track prepareSong loads. It is set from the "index" extra
         * (default 0), or to 0 for an opened content URI.
         */
        @JvmField var currentIndex = 0

        /** Timers that stop the music after 15, 30 and 60 minutes (app.timer tasks). */
        @JvmField var isPlayTimerOn = false
        @JvmField var isSleepTimerOn = false
        @JvmField var sleepTimerSet = false

        /**
         * Holds the views of the most recently created screen. onCreate replaces it each time, so
         * the seek loop and updateTrackinfo draw on the newest screen.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var binding: PlayerBinding

        /**
         * Set on the first service connection and cleared on disconnection. While it is null, the
         * !! uses in the playback methods throw and their catches leave the UI as it is.
         */
        var musicService: MusicService? = null

        /**
         * Reloads the current track in the service and refreshes the track info
         */
        fun updateTrackinfo() {
            // Without a connected service there is no player to reload, so nothing is done.
            val service = musicService ?: return
            val receiver = service.broadcastReceiver
            // Glide is given the service's context, since this function needs no activity
            // instance.
            val context = service.baseContext

            try {
                // The service's own prepareSong is used here, not the activity's. Any failure from
                // it, from the artwork or from an out-of-range index is logged, and the remaining
                // steps are skipped.
                musicService!!.prepareSong()
                Glide.with(context)
                    .load(MusicUtils.loadArtwork(musicList[currentIndex].path))
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.ad_badge)
                            .centerCrop())
                    .into(binding.artwork)

                binding.titleText.text = musicList[currentIndex].title
                binding.albumText.text = musicList[currentIndex].album
                receiver.startPlayback()
            } catch (e: Exception) {
                Log.e("AdapterView", e.toString())
            }
        }
    }

    /**
     * Called by the player when a track ends, because prepareSong registers this activity as its
     * completion listener. It sets MusicUtils.default to true, as a forward skip does, then
     * redraws and reloads the track at currentIndex.
     */
    override fun onCompletion(player: MediaPlayer) {
        MusicUtils.default = true
        updateUi()
        prepareSong()
    }


    /**
     * Updates UI elements including background color extraction
     */
    fun updateUi() {
        // Any failure, such as an out-of-range index or artwork bytes that do not decode (so the
        // !! further down throws), ends the update silently and keeps the previous background.
        try {
            Glide.with(this)
                .load(MusicUtils.loadArtwork(musicList[currentIndex].path))
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ad_badge)
                        .centerCrop())
                .into(binding.artwork)

            binding.titleText.text = musicList[currentIndex].title
            binding.albumText.text = musicList[currentIndex].album

            // Highlight repeat button
            if (repeatOn) {
                binding.repeatButton.setImageResource(R.drawable.ic_repeat_one)
                binding.repeatButton.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        com.zalratec.office.R.color.colorPrimary
                    )
                )
            } else {
                // Off: the tint the screen starts with
                binding.repeatButton.setColorFilter(ContextCompat.getColor(this, R.color.teal_200))
            }

            // Highlight shuffle button
            if (shuffleOn) {
                binding.shuffleButton.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        com.zalratec.office.R.color.colorPrimary
                    )
                )
                binding.shuffleButton.setImageResource(R.drawable.ic_shuffle_on)
            } else {
                binding.shuffleButton.setColorFilter(ContextCompat.getColor(this, R.color.teal_200))
            }

            // Extract color from album art for background
            val artworkBytes = MusicUtils.loadArtwork(musicList[currentIndex].path)
            // Without embedded artwork, the placeholder drawable is decoded instead, so a colour
            // is still derived.
            val originalBitmap = if (artworkBytes != null) {
                BitmapFactory.decodeByteArray(artworkBytes, 0, artworkBytes.size)
            } else {
                BitmapFactory.decodeResource(resources, R.drawable.ad_badge)
            }

            // Scaling down to one pixel with filtering blends the whole image into roughly its
            // average colour. The 1x1 copy is recycled once its pixel has been read.
            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap!!, 1, 1, true)
            val averageColor = scaledBitmap.getPixel(0, 0)
            scaledBitmap.recycle()

            val alpha = Color.alpha(averageColor)
            // Each channel is halved and rounded to darken the colour, and alpha is kept. For
            // example, an average of (200, 101, 50) gives (100, 51, 25).
            val darkR = (Color.red(averageColor) * 0.5f).roundToInt()
            val darkG = (Color.green(averageColor) * 0.5f).roundToInt()
            val darkB = (Color.blue(averageColor) * 0.5f).roundToInt()

            val finalColor = Color.argb(
                alpha,
                if (darkR > 255) 255 else darkR,
                if (darkG > 255) 255 else darkG,
                if (darkB > 255) 255 else darkB
            )

            // BOTTOM_TOP puts the first colour at the bottom, so the background fades from fully
            // transparent white at the bottom to the dark colour at the top. The status bar then
            // continues that top colour.
            val gradient = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(0x00FFFFFF, finalColor)
            )
            binding.root.background = gradient
            window?.statusBarColor = finalColor

        } catch (e: Exception) {
            // Handle errors silently
        }
    }

    /**
     * Wires up the player controls and gestures
     */
    private fun setupGestureControls() {
        binding.backButton.setOnClickListener { finish() }

        binding.playlistButton.setOnClickListener(MultiClickListener(this, 0))

        binding.timerButton.setOnClickListener(ActivityClickListener(this, 0))

        // Both skip buttons go through skipTrack, the same path the swipe listeners use.
        binding.nextButton.setOnClickListener { skipTrack(true) }

        binding.previousButton.setOnClickListener { skipTrack(false) }

        binding.volumeButton.setOnClickListener {
            // Toggle volume mute state
            isMuted = !isMuted
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // ADJUST_MUTE and ADJUST_UNMUTE act on the music stream without changing its volume
            // level, and flags of 0 show no volume panel. isMuted lives in the companion, so the
            // toggle state carries over to the next screen.
            val direction = if (isMuted) AudioManager.ADJUST_MUTE
            else AudioManager.ADJUST_UNMUTE
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0)
        }

        binding.shareButton.setOnClickListener {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "audio/*"
                // Receiving apps read the file through the app's FileProvider, with a read grant. A
                // path outside the provider's roots (a removable card) is passed on as it is.
                val path = musicList[currentIndex].path
                putExtra(Intent.EXTRA_STREAM, try {
                    FileProvider.getUriForFile(this@MusicInterface, "$packageName.provider", File(path))
                } catch (e: IllegalArgumentException) {
                    Uri.parse(path)
                })
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(shareIntent, "Share via"))
        }

        binding.seekBar.setOnSeekBarChangeListener(SeekBarListener())
        // The action depends on the shared isPlaying flag, which pausePlayback and startPlayback
        // set.
        binding.playPauseButton.setOnClickListener {
            if (isPlaying) {
                pausePlayback()
            } else {
                startPlayback()
            }
        }

        binding.moreButton.setOnClickListener { showOptionsSheet() }

        // The artwork gets swipes plus tap-to-toggle, while the rest of the screen gets swipe
        // handling only.
        binding.artwork.setOnTouchListener(PlayerGestureListener(this, baseContext))
        binding.root.setOnTouchListener(SwipeCloseListener(this, baseContext))

        // The initial tints mirror the flags kept from earlier screens, using the same two colours
        // as updateUi.
        binding.repeatButton.setColorFilter(
            ContextCompat.getColor(
                this,
                if (repeatOn) com.zalratec.office.R.color.colorPrimary else R.color.teal_200
            )
        )

        binding.shuffleButton.setColorFilter(
            ContextCompat.getColor(
                this,
                if (shuffleOn) com.zalratec.office.R.color.colorPrimary else R.color.teal_200
            )
        )

        // Each toggle flips the shared flag and redraws through updateUi, which re-tints both
        // buttons.
        binding.repeatButton.setOnClickListener {
            repeatOn = !repeatOn
            updateUi()
        }

        binding.shuffleButton.setOnClickListener {
            shuffleOn = !shuffleOn
            updateUi()
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is assigned before anything else reads it, replacing the previous screen's views
        // in the companion.
        binding = PlayerBinding.inflate(layoutInflater)
        setTheme(R.style.coolPink)
        setContentView(binding.root)

        // Creating a channel whose id already exists only updates its name and description, so
        // this can run on every onCreate. IMPORTANCE_HIGH lets the channel's notifications make
        // sound and appear as heads-up.
        val offlineTunes = NotificationChannel(
            "musicPlayChannel",
            "Now playing",
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = "Channel for showing playing song" }
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            offlineTunes
        )

        // A TextView scrolls as a marquee only while it is selected, so this starts the title
        // scrolling if its layout sets marquee ellipsizing.
        binding.titleText.isSelected = true

        // Handle external intent
        val isExternalFile = intent.data?.scheme.contentEquals("content")
        if (isExternalFile) {
            val serviceIntent = Intent(this, MusicService::class.java)
            // The service is both bound and started. Binding leads to onServiceConnected, which
            // prepares and starts the track; starting lets the service run beyond the binding.
            bindService(serviceIntent, this, BIND_AUTO_CREATE)
            startService(serviceIntent)

            musicList = ArrayList()
            var cursor: Cursor? = null
            val track = try {
                // Asks the provider for the file path and duration of the opened URI.
                cursor = contentResolver.query(
                    intent.data!!,
                    arrayOf(MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION),
                    null,
                    null,
                    null
                )
                // Any miss lands in the catch. A missing column makes getColumnIndexOrThrow throw,
                // a null cursor fails the !! on moveToFirst, and an empty result makes getString
                // throw after moveToFirst returns false.
                val pathColumn = cursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val durationColumn = cursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                cursor!!.moveToFirst()
                val path = if (pathColumn != null) cursor.getString(pathColumn) else null
                val duration = if (durationColumn != null) cursor.getLong(durationColumn) else null
                // The file path fills both path positions and every text field reads "Unknown".
                // The duration is in milliseconds, as MediaStore stores it.
                MusicClass(
                    "Unknown",
                    path.toString(),
                    "Unknown",
                    duration!!,
                    "Unknown",
                    path.toString(),
                    "Unknown"
                )
            } catch (e: Exception) {
                // No path column or no row: the player reads the content URI itself.
                val uri = intent.data.toString()
                MusicClass("Unknown", uri, "Unknown", 0L, "Unknown", uri, "Unknown")
            } finally {
                // The cursor is closed on both paths, and the null-safe call covers a query that
                // returned null.
                cursor?.close()
            }
            musicList.add(track)
            // The list holds one item, so index 0 is the only valid position.
            currentIndex = 0

            Glide.with(this)
                .load(MusicUtils.loadArtwork(musicList[currentIndex].path))
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ad_badge)
                        .centerCrop())
                .into(binding.artwork)

            binding.titleText.text = musicList[currentIndex].title.removePrefix("/storage/emulated/0/")
            binding.albumText.text = musicList[currentIndex].album
        } else {
            // Handle internal file playback
            currentIndex = intent.getIntExtra("index", 0)
            val fromPlaylist = try {
                // An absent extra or a value that is not an ArrayList makes the cast throw, and
                // the catch turns that into null.
                intent.getSerializableExtra("list") as ArrayList<MusicClass>
            } catch (e: Exception) {
                null
            }

            // A non-empty list starts a new session. musicList is replaced by a copy, and
            // onServiceConnected later prepares and starts the track at the given index.
            if (!fromPlaylist.isNullOrEmpty()) {
                val serviceIntent = Intent(this, MusicService::class.java)
                bindService(serviceIntent, this, BIND_AUTO_CREATE)
                startService(serviceIntent)
                musicList = ArrayList()
                musicList.addAll(fromPlaylist)
                // Draws the new track right away; the player only catches up when the service
                // connection arrives.
                updateUi()
            } else {
                // No list and no player to show, as after the process was restarted: nothing to play.
                if (musicService?.mediaPlayer == null) {
                    finish()
                    return
                }
                // This returns to the running session. No service is bound here, so the controls
                // are filled from the current player. The seek loop started by an earlier
                // connection keeps them moving, because it reads the companion binding this screen
                // has just replaced.
                updateUi()
                binding.currentTimeText.setText(
                    MusicUtils.formatTime(
                        musicService!!.mediaPlayer!!.currentPosition
                    )
                )
                binding.totalTimeText.setText(
                    MusicUtils.formatTime(
                        musicService!!.mediaPlayer!!.duration
                    )
                )
                // Progress and max are both in milliseconds, so SeekBarListener can pass progress
                // straight to seekTo.
                binding.seekBar.progress = musicService!!.mediaPlayer!!.currentPosition
                binding.seekBar.max = musicService!!.mediaPlayer!!.duration
                if (isPlaying) {
                    binding.playPauseButton.setImageResource(R.drawable.pause_1)
                } else {
                    binding.playPauseButton.setImageResource(R.drawable.play)
                }
            }
        }

        // Setup player controls
        setupGestureControls()
    }

    /**
     * Shuts down once an externally opened track is no longer playing
     */
    override fun onDestroy() {
        super.onDestroy()
        try {

            // Runs after the base teardown. An uninitialized musicList or a stale index throws
            // here and is swallowed, so destruction still completes.
            if (musicList[currentIndex].id == "Unknown" && !isPlaying) {
                MusicUtils.close()
            }
        } catch (e: Exception) {
            // Handle cleanup errors silently
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // The service reference and audio focus are set up only on the first connection; later
        // connections reuse the service already held.
        if (musicService == null) {
            val binder = service as MusicService.MusicBinder
            musicService = binder.service
            musicService!!.audioManager =
                getSystemService(Context.AUDIO_SERVICE) as AudioManager
            musicService!!.audioManager.requestAudioFocus(
                musicService,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }

        // Every connection, including the first, reloads the track at currentIndex and starts it
        // from the beginning.
        prepareSong()

        // Keeps the seek bar in step with playback
        val playingService = musicService!!
        // Reposts itself every 200 ms on the main looper, about five updates per second, until
        // MusicUtils.close() has released the player. The loop an earlier connection started is
        // removed first, so one loop runs per service.
        playingService.seekHandler.removeCallbacksAndMessages(null)
        playingService.runnable = Runnable {
            if (playingService.mediaPlayer == null) return@Runnable
            binding.seekBar.progress = playingService.mediaPlayer!!.currentPosition
            binding.currentTimeText.text =
                MusicUtils.formatTime(playingService.mediaPlayer!!.currentPosition)
            playingService.seekHandler.postDelayed(playingService.runnable, 200)
        }
        // A delay of 0 runs the first update on a later pass of the main looper, not inside this
        // callback.
        playingService.seekHandler.postDelayed(playingService.runnable, 0)
    }

    fun prepareSong() {
        try {

            // Reinitialize MediaPlayer if needed
            if (musicService!!.mediaPlayer == null) {
                // A null player, as after it has been released, is replaced with a new one.
                musicService!!.mediaPlayer = MediaPlayer()
            }

            val player = musicService!!.mediaPlayer!!

            player.apply {
                // reset returns the player to its idle state, which setDataSource requires
                // whatever state the previous track left it in. prepare then blocks the calling
                // thread until the file is ready, so the duration read next is known.
                reset()
                setDataSource(musicList[currentIndex].path)
                prepare()
            }

            binding.playPauseButton.setImageResource(R.drawable.pause_1)
            binding.currentTimeText.text =
                MusicUtils.formatTime(musicService!!.mediaPlayer!!.currentPosition)
            binding.totalTimeText.text =
                MusicUtils.formatTime(musicService!!.mediaPlayer!!.duration)
            binding.seekBar.progress = 0
            binding.seekBar.max = musicService!!.mediaPlayer!!.duration
            // Registering this activity is what routes the end of a track to onCompletion.
            musicService!!.mediaPlayer!!.setOnCompletionListener(this)

            // A failure anywhere here, such as no service, a missing file or an unsupported
            // format, skips the remaining steps and leaves the previous times and seek bar on
            // screen.
            startPlayback()
        } catch (e: Exception) {
            // Handle preparation errors silently
        }
    }

    fun pausePlayback() {
        try {

            // Focus is given up before pausing, and isPlaying is cleared before the player is
            // touched.
            musicService!!.audioManager.abandonAudioFocus(musicService)
            isPlaying = false
            musicService!!.mediaPlayer!!.pause()
            binding.playPauseButton.setImageResource(R.drawable.play)
            // Refreshes the notification with the play icon to match the paused state.
            musicService!!.showNotification(R.drawable.ic_play)
        } catch (e: Exception) {
            // Handle playback errors silently
        }
    }

    fun startPlayback() {
        try {
            // Focus is requested with the service as its listener before the player starts.
            musicService!!.audioManager.requestAudioFocus(
                musicService,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
            isPlaying = true
            musicService!!.mediaPlayer!!.start()
            binding.playPauseButton.setImageResource(R.drawable.pause_1)
            musicService!!.showNotification(R.drawable.ic_pause)
        } catch (e: Exception) {
            // Handle playback errors silently
        }
    }

    /**
     * Moves to the next or previous track and starts it
     */
    fun skipTrack(forward: Boolean) {
        // The direction only decides MusicUtils.default (true forward, false back). Both branches
        // then redraw and reload the track at currentIndex, the same steps onCompletion takes.
        if (forward) {
            MusicUtils.default = true
            updateUi()
            prepareSong()
        } else {
            MusicUtils.default = false
            updateUi()
            prepareSong()
        }
    }

    /**
     * Shows the bottom sheet with track options
     */
    fun showOptionsSheet() {

        // The sheet is shown first and its options are wired afterwards. Each lookup is null-safe,
        // so an option missing from the layout is skipped.
        val bottomSheet = BottomSheetDialog(this)
        bottomSheet.setContentView(R.layout.player_controls)
        bottomSheet.show()

        bottomSheet.findViewById<LinearLayout>(R.id.optionShare6)?.setOnClickListener {
            bottomSheet.dismiss()
            // Share is handed to ItemClickListener with the tapped view after dismissal; rename
            // and info only close the sheet.
            ItemClickListener(this, 0).onClick(it)
        }

        bottomSheet.findViewById<LinearLayout>(R.id.optionRename6)?.setOnClickListener {
            bottomSheet.dismiss()
        }

        bottomSheet.findViewById<LinearLayout>(R.id.optionInfo6)?.setOnClickListener {
            bottomSheet.dismiss()
        }
    }

    /**
     * The timer button's choice when no timer runs: a sheet offering to stop the music after 15,
     * 30 or 60 minutes.
     */
    fun proceed() {
        // Each duration gets its own listener class, built with this activity and the sheet.
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(R.layout.timer_sheet)
        sheet.findViewById<LinearLayout>(R.id.timer15)?.setOnClickListener(MenuClickListener(this, sheet, 0))
        sheet.findViewById<LinearLayout>(R.id.timer30)?.setOnClickListener(DialogClickListener(this, sheet, 0))
        sheet.findViewById<LinearLayout>(R.id.timer60)?.setOnClickListener(DialogClickListener2(this, sheet, 0))
        sheet.show()
    }

    /** Stops any running timer; its task then finds its flag cleared and leaves the music on. */
    fun cancelTimers() {
        isPlayTimerOn = false
        isSleepTimerOn = false
        sleepTimerSet = false
        // Restores the same off tint that the repeat and shuffle buttons use.
        binding.timerButton.setColorFilter(ContextCompat.getColor(this, R.color.teal_200))
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Clearing the reference makes the next connection redo the first-time setup in
        // onServiceConnected.
        musicService = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
