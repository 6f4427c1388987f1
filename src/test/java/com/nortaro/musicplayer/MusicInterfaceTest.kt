/*
 * Exercises the music player screen under Robolectric against a real MusicService whose
 * MediaPlayer is Robolectric's shadow. setUp writes three small files, gives them shadow
 * durations, binds the activity to the created service and resets the player's static flags. open
 * starts the screen with a song list and an index as extras. The tests drive buttons, notification
 * actions, media-button events, the playlist sheet, swipes and sleep timers, and read the outcome
 * from MusicInterface's static state and the shadow player's data source. AudioRow answers
 * media-provider queries when the screen is opened with a content URI.
 */
package com.nortaro.musicplayer

import android.app.Application
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listeners.MusicClass
import app.listeners.PlaylistAdapter
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.categories.FakeMediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.util.concurrent.TimeUnit

/** The platform's media provider with one audio row. */
class AudioRow : ContentProvider() {
    override fun onCreate() = true
    /**
     * Adds one row only while path is set, putting the path and 120 000 ms into the first two
     * requested columns. MatrixCursor.addRow rejects a row whose length differs from the
     * projection, so the query must ask for exactly two columns. An empty path gives an empty
     * cursor, which the no-row test relies on.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { if (path.isNotEmpty()) addRow(arrayOf(path, 120_000L)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Shared by every provider instance, so each test sets it before registering the provider.
         */
        var path = ""
    }
}

@RunWith(RobolectricTestRunner::class)
class MusicInterfaceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var service: MusicService
    private val songs = ArrayList<MusicClass>()

    @Before
    fun setUp() {
        for ((i, name) in listOf("a.mp3", "b.mp3", "c.mp3").withIndex()) {
            val file = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, name).apply { writeBytes(ByteArray(8)) }
            // Registering each path with the shadow player gives files 0, 1 and 2 durations of 60,
            // 120 and 180 seconds.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.path), ShadowMediaPlayer.MediaInfo(60_000 * (i + 1), 0))
            songs.add(MusicClass("$i", name, "album", 0, "artist", file.path, ""))
        }
        // The platform binds the service the activity asks for: this one, started and bound.
        service = Robolectric.buildService(MusicService::class.java).create().get()
        // Binding to MusicService returns this instance's binder, so the activity drives the same
        // player that the tests inspect.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), service.onBind(null))
        // The player's state lives in static fields that can outlive a test, so each one is reset
        // before the next opening.
        MusicInterface.musicService = null
        MusicInterface.isPlaying = false
        MusicInterface.repeatOn = false
        MusicInterface.shuffleOn = false
        MusicInterface.isSleepTimerOn = false
        MusicInterface.isPlayTimerOn = false
        MusicInterface.sleepTimerSet = false
        FakeMediaStore.dropFileProviderRoots()
    }

    /** The player as FileUtilsKt.playMusicList opens it. */
    private fun open(index: Int = 0): MusicInterface {
        val intent = Intent(app, MusicInterface::class.java).putExtra("index", index).putExtra("list", songs)
        val activity = Robolectric.buildActivity(MusicInterface::class.java, intent).setup().get()
        // Idling runs what the activity posted while starting, so the first song is playing by the
        // time open returns.
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Null when the shadow player has no data source set.
     */
    private fun playing(): String? = shadowOf(service.mediaPlayer).dataSource?.toString()

    @Test
    fun playsTheQueueWithButtonsSeekShareAndNotificationActions() {
        val activity = open()
        assertEquals(DataSource.toDataSource(songs[0].path).toString(), playing())
        assertTrue(service.mediaPlayer!!.isPlaying)
        // The bar's maximum is the duration in milliseconds, and 60 000 ms shows as "01:00" in
        // minutes and seconds.
        assertEquals(60_000, MusicInterface.binding.seekBar.max)
        assertEquals("01:00", MusicInterface.binding.totalTimeText.text.toString())

        MusicInterface.binding.nextButton.performClick()
        assertEquals(1, MusicInterface.currentIndex)
        assertEquals(DataSource.toDataSource(songs[1].path).toString(), playing())
        MusicInterface.binding.previousButton.performClick()
        // From index 1, two steps back pass index 0 and wrap to the last song, index 2.
        MusicInterface.binding.previousButton.performClick()
        assertEquals(2, MusicInterface.currentIndex)
        assertEquals("c.mp3", MusicInterface.binding.titleText.text.toString())

        MusicInterface.binding.playPauseButton.performClick()
        assertFalse(service.mediaPlayer!!.isPlaying)
        // A right key press moves the bar by its key increment, and the player's position is
        // expected to follow the bar exactly.
        MusicInterface.binding.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        ShadowLooper.idleMainLooper()
        assertTrue(MusicInterface.binding.seekBar.progress > 0)
        assertEquals(MusicInterface.binding.seekBar.progress, service.mediaPlayer!!.currentPosition)
        MusicInterface.binding.playPauseButton.performClick()
        assertTrue(service.mediaPlayer!!.isPlaying)

        MusicInterface.binding.shareButton.performClick()
        // Sharing goes through a chooser, so the send intent carrying the stream sits inside its
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file is offered through the app's FileProvider authority, with the root name
        // "external" followed by the path under the storage root.
        assertEquals("content://com.nortaro.xfoldx.provider/external/c.mp3", stream.toString())
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        assertEquals(listOf("Previous", "PlayPause", "Next", "Exit"), notification.actions.map { it.title.toString() })
        // Next from the last song, index 2, wraps to index 0.
        notification.actions[2].actionIntent.send()
        ShadowLooper.idleMainLooper()
        assertEquals(0, MusicInterface.currentIndex)
        assertEquals(DataSource.toDataSource(songs[0].path).toString(), playing())
        notification.actions[1].actionIntent.send()
        ShadowLooper.idleMainLooper()
        assertFalse(service.mediaPlayer!!.isPlaying)
        notification.actions[3].actionIntent.send()
        ShadowLooper.idleMainLooper()
        assertNull(MusicInterface.musicService)
        // the seek bar's updates end with the player
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun aContentUriPlaysAsAOneTrackQueueWhateverTrackPlayedBefore() {
        // An index left over from before must not pick a track out of the one-track queue that the
        // URI builds.
        MusicInterface.currentIndex = 2
        AudioRow.path = songs[1].path
        Robolectric.setupContentProvider(AudioRow::class.java, MediaStore.AUTHORITY)
        // Through AudioRow, this URI resolves to the second song's path, which becomes the whole
        // queue.
        val intent = Intent(Intent.ACTION_VIEW, MediaStore.Audio.Media.getContentUri("external", 2))
        Robolectric.buildActivity(MusicInterface::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(songs[1].path), MusicInterface.musicList.map { it.path })
        assertEquals(DataSource.toDataSource(songs[1].path).toString(), playing())
    }

    @Test
    fun aContentUriWithNoRowPlaysTheUriItself() {
        AudioRow.path = ""
        Robolectric.setupContentProvider(AudioRow::class.java, MediaStore.AUTHORITY)
        val uri = MediaStore.Audio.Media.getContentUri("external", 3)
        // With no row, the URI string itself becomes the data source, so it needs its own shadow
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri.toString()), ShadowMediaPlayer.MediaInfo(1000, 0))
        Robolectric.buildActivity(MusicInterface::class.java, Intent(Intent.ACTION_VIEW, uri)).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(DataSource.toDataSource(uri.toString()).toString(), playing())
    }

    @Test
    fun withoutAListOrAPlayerTheScreenCloses() {
        // With no list extra, no URI and no service to resume, the screen finishes during setup.
        val activity = Robolectric.buildActivity(MusicInterface::class.java, Intent(app, MusicInterface::class.java)).setup().get()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openingThePlayerAgainKeepsOneSeekBarLoop() {
        open(); open()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Walks the main looper's pending messages through the private mMessages and next fields,
        // counting those that run the service's runnable. A second opening must not add a second
        // one.
        var message = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
        var loops = 0
        while (message != null) {
            if (message.callback === service.runnable) loops++
            message = ReflectionHelpers.getField(message, "next")
        }
        assertEquals(1, loops)
    }

    @Test
    fun aMediaButtonPressActsOnceAndRemovingThePlayingLastSongPlaysTheFirst() {
        open()
        // the session's callback gets the key-down and the key-up of one press
        val callback = ReflectionHelpers.getField<MediaSessionCompat.Callback>(ReflectionHelpers.getField(service.mediaSession, "mImpl"), "mCallback")
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
            callback.onMediaButtonEvent(Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(action, KeyEvent.KEYCODE_MEDIA_NEXT)))
        // The key-down and key-up of one press move from index 0 to 1 once, not twice.
        assertEquals(1, MusicInterface.currentIndex)

        MusicInterface.binding.previousButton.performClick()
        // Two steps back from index 1 wrap to index 2, the last song, which is playing when its
        // row is removed and hands playback to index 0.
        MusicInterface.binding.previousButton.performClick()
        MusicInterface.binding.playlistButton.performClick()
        val sheet = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
        val list = sheet.getChildAt(0) as RecyclerView
        // The list has no view holders until it is measured and laid out, so this is done by hand.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        (list.findViewHolderForAdapterPosition(2) as PlaylistAdapter.SongViewHolder).remove.performClick()
        assertEquals(0, MusicInterface.currentIndex)
        assertEquals(DataSource.toDataSource(songs[0].path).toString(), playing())
    }

    @Test
    fun repeatKeepsTheTrackAndAFinishedTrackMovesOn() {
        val activity = open(2)
        // Completing the last song, index 2, moves on to index 0 and keeps playing.
        shadowOf(service.mediaPlayer).invokeCompletionListener()
        assertEquals(0, MusicInterface.currentIndex)
        assertTrue(service.mediaPlayer!!.isPlaying)

        MusicInterface.binding.repeatButton.performClick()
        MusicInterface.binding.nextButton.performClick()
        shadowOf(service.mediaPlayer).invokeCompletionListener()
        // With repeat on, neither the next click nor the completion moves off index 0.
        assertEquals(0, MusicInterface.currentIndex)

        MusicInterface.binding.repeatButton.performClick()
        assertEquals(PorterDuffColorFilter(activity.getColor(R.color.teal_200), PorterDuff.Mode.SRC_ATOP), MusicInterface.binding.repeatButton.colorFilter)
        MusicInterface.binding.shuffleButton.performClick()
        // With shuffle on, each next lands on some index among the three songs; which one is not
        // fixed.
        repeat(5) { MusicInterface.binding.nextButton.performClick(); assertTrue(MusicInterface.currentIndex in 0..2) }
    }

    /** A quick finger drag from (x, y) by (dx, dy), fed to the touch listener the player set on [view]. */
    private fun fling(view: View, x: Float, y: Float, dx: Float, dy: Float) {
        // DOWN comes at (x, y), MOVE at half the offset and UP at the full offset, 10 ms apart, so
        // a 200 px drag takes 20 ms. The events go straight to the listener and skip view
        // dispatch.
        val t = SystemClock.uptimeMillis()
        for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
            shadowOf(view).onTouchListener.onTouch(view, MotionEvent.obtain(t, t + 10L * i, action, x + dx * i / 2, y + dy * i / 2, 0))
    }

    @Test
    fun swipesOnTheArtworkAndScreenChangeTrackOrClose() {
        val activity = open()
        // A leftward drag on the artwork moves to the next song, and a rightward drag on the
        // screen root goes back.
        fling(MusicInterface.binding.artwork, 300f, 300f, -200f, 10f)
        assertEquals(1, MusicInterface.currentIndex)
        fling(MusicInterface.binding.root, 300f, 300f, 200f, -10f)
        assertEquals(0, MusicInterface.currentIndex)
        // too short a drag is no swipe; the larger axis decides the direction
        fling(MusicInterface.binding.root, 300f, 300f, 30f, 0f)
        // Here dy 150 outweighs dx 60, so this counts as a downward swipe and closes the player.
        // The 30 px drag before it changed nothing.
        fling(MusicInterface.binding.root, 300f, 300f, 60f, 150f)
        assertEquals(0, MusicInterface.currentIndex)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aStraightDownSwipeClosesThePlayer() {
        val activity = open()
        fling(MusicInterface.binding.artwork, 300f, 300f, 0f, 150f)
        assertTrue(activity.isFinishing)
    }

    /** Picks [timer] in the timer sheet; returns once its task has scheduled the stop. */
    private fun setTimer(timer: Int) {
        MusicInterface.binding.timerButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<LinearLayout>(timer).performClick()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        // Polls up to 200 times at 5 ms, about a second, until the main looper's latest scheduled
        // task is at least a minute away. That task is taken as the timer's stop, and the method
        // returns anyway once the bound is reached.
        for (i in 0 until 200) if (looper.lastScheduledTaskTime.toMillis() - SystemClock.uptimeMillis() < 60_000) Thread.sleep(5)
    }

    @Test
    fun aSleepTimerStopsPlaybackUnlessCancelled() {
        open()
        setTimer(R.id.timer30)
        // A second tap while a timer is set brings up a dialog whose positive button cancels the
        // timer.
        MusicInterface.binding.timerButton.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES)
        assertTrue(service.mediaPlayer!!.isPlaying)

        setTimer(R.id.timer15)
        // Playback stops fifteen minutes after the timer is set, not at fourteen, and the service
        // reference is dropped.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES)
        assertTrue(service.mediaPlayer!!.isPlaying)
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertFalse(MusicInterface.isPlaying)
        assertNull(MusicInterface.musicService)
    }
}
