/*
 * Checks the two media screens under Robolectric using real files written to emulated external
 * storage. The list player is started with a Files extra and a Position extra. It is expected to
 * start at that index, to request landscape from its fullscreen button, and to switch videos from
 * the playlist sheet opened by its title. The single-file player is started with a PATH extra. It
 * is expected to show the file name, set artwork for audio, and share through an ACTION_SEND
 * intent carrying a content Uri.
 */
package com.nortaro.xfoldx.videoplayer

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Environment
import com.nortaro.xfoldx.categories.FakeMediaStore
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.databinding.VideoPlayerBinding2
import app.downloads.DownloadsSheet
import com.nortaro.xfoldx.R
import com.nortaro.xfoldx.bean.Download
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayersTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun freshFileProviderRoots() = FakeMediaStore.dropFileProviderRoots()

    /**
     * Writes 16 zero bytes under Movies, creating the folder first. Only the path and name matter
     * to these asserts, not playable content.
     */
    private fun media(name: String) = File(Environment.getExternalStorageDirectory(), "Movies/$name").apply {
        parentFile!!.mkdirs()
        writeBytes(ByteArray(16))
    }

    @Test
    fun videoListPlaysFromThePositionAndThePlaylistSheetSwitchesVideos() {
        // Two entries of 61,000 ms each, built from the written files.
        val videos = arrayListOf(media("one.mp4"), media("two.mp4")).map { Download(name = it.name, path = it.path, duration = 61_000) }
        // Position 1 selects the second video, so playback must begin at videos[1].
        val intent = Intent(app, VideoPlayerActivity::class.java)
            .putParcelableArrayListExtra("Files", ArrayList(videos)).putExtra("Position", 1)
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val player = activity.binding.playerView
        assertEquals(1, player.currentIndex)
        assertEquals(Uri.fromFile(File(videos[1].path)), player.player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(player.player.playWhenReady)

        // The fullscreen button must turn the screen to landscape.
        player.fullscreenButton.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)

        // Tapping the title opens the playlist sheet, fetched as the latest dialog.
        player.titleTextView.performClick()
        val sheet = ShadowDialog.getLatestDialog() as DownloadsSheet
        val list = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Laying out the list creates the view holders that findViewHolderForAdapterPosition
        // needs.
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.iv_play).performClick()
        // Drains work posted by the play button before checking that the player moved to index 0.
        ShadowLooper.idleMainLooper()
        assertEquals(0, player.currentIndex)
        assertEquals(Uri.fromFile(File(videos[0].path)), player.player.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test
    fun singleFilePlaysFromThePathExtraWithArtworkForAudioAndShares() {
        val audio = media("song.mp3")
        val activity = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(app, PlayerActivity::class.java).putExtra("PATH", audio.path)).setup().get()
        assertEquals(Uri.fromFile(audio), activity.player.currentMediaItem!!.localConfiguration!!.uri)
        assertTrue(activity.player.playWhenReady)
        val binding = activity.binding as VideoPlayerBinding2
        assertEquals("song.mp3", binding.toolbar.title)
        // Artwork is expected to be set for an audio file.
        assertNotNull(binding.playerView.defaultArtwork)

        // Fires the first toolbar menu item, which the asserts expect to be share.
        binding.toolbar.menu.performIdentifierAction(binding.toolbar.menu.getItem(0).itemId, 0)
        // The started intent wraps the real share intent in its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared stream must be a content Uri, not the file Uri used for playback.
        assertEquals("content", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }
}
