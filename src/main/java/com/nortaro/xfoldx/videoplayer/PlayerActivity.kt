/*
 * Plays one local media file, named by the PATH extra, with an ExoPlayer shown in a
 * StyledPlayerView. Above it sits a toolbar that shows the file name and carries a share action.
 * setupContent builds the player, queues the file and starts playback; onStop stops it and
 * onDestroy releases it, both through the same lateinit player field. applyNightMode lets the
 * layout run under a transparent status bar, and setupContent moves the toolbar down by the status
 * bar height to match.
 */
package com.nortaro.xfoldx.videoplayer

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.Window
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseViewBindingActivity
import app.databinding.VideoPlayerBinding2
import app.ui.isAudio
import util.StatusBarUtil
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import java.io.File

class PlayerActivity : BaseViewBindingActivity<ViewBinding>() {
    companion object {
        /**
         * Index of the toolbar menu item whose icon setupContent tints, which is the first item.
         */
        const val DEFAULT_FLAG = 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Relies on setupContent having assigned player; release frees the player and it is not
        // used afterwards.
        player.also {
            it.release()
        }
    }

    override fun onStop() {
        super.onStop()
        // stop ends playback while the screen is hidden; the instance is kept until onDestroy
        // releases it.
        player.also { it.stop() }
    }

    lateinit var player: ExoPlayer

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(2131558454, null, false)
        // id follows the view being looked up, so the exception below names the one that is
        // missing.
        var id = 2131362859
        val playerView = ViewBindings.findChildViewById<StyledPlayerView>(view, 2131362859)
        if (playerView != null) {
            id = 2131363077
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131363077)
            if (toolbar != null) {
                return VideoPlayerBinding2(view as ConstraintLayout, playerView, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupContent() {
        // The PATH extra must be present: the File is built from it directly, and it supplies both
        // the toolbar title and the media that is played.
        val fileStr = intent.getStringExtra("PATH")
        val file = File(fileStr)
        (binding as VideoPlayerBinding2).toolbar.setNavigationOnClickListener { finish() }
        (binding as VideoPlayerBinding2).toolbar.title = file.name
        (binding as VideoPlayerBinding2).toolbar.menu.getItem(DEFAULT_FLAG).setIconTintList(resources.getColorStateList(2131100191))
        (binding as VideoPlayerBinding2).toolbar.setOnMenuItemClickListener {
            // The toolbar's one action shares the file being played.
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            // The MIME type comes from the content resolver for the FileProvider uri, and the read
            // grant lets the chosen app open it. The authority must match a FileProvider declared
            // for this package.
            val share = Intent(Intent.ACTION_SEND).setType(contentResolver.getType(uri))
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(share, file.name))
            // Returning true marks the menu click as handled.
            true
        }
        (binding as VideoPlayerBinding2).toolbar.y = StatusBarUtil.getStatusBarHeight(this) * 1f
        // Create exoplayer
        player = ExoPlayer.Builder(this).build()

        // Create a media source using the media item.
        val mediaSource = DefaultMediaSourceFactory(this)
            .createMediaSource(MediaItem.fromUri(Uri.fromFile(file)))
        // Add the media source to the player
        player.addMediaSource(mediaSource)
        // Prepare player to run the MediaItem
        player.prepare()
        (binding as VideoPlayerBinding2).playerView.setPlayer(player)
        (binding as VideoPlayerBinding2).playerView.getControllerAutoShow()
        // Audio has no picture, so the view shows a default artwork drawable in its place.
        if (file.isAudio()) {
            (binding as VideoPlayerBinding2).playerView.setResizeMode(2)
            (binding as VideoPlayerBinding2).playerView.getUseArtwork()
            (binding as VideoPlayerBinding2).playerView.setDefaultArtwork(getDrawable(2131230991))
        }
        // Start playback
        player.play()
    }

    /**
     * Replaces the night-mode handling with a transparent status bar and a layout that extends
     * under it; the toolbar offset in setupContent keeps the toolbar clear of the bar.
     */
    override fun applyNightMode() {
        // Set the status bar color
        val activity: Activity = this
        val window: Window = activity.window
        // Required to make the status bar fully transparent
        window.setStatusBarColor(Color.TRANSPARENT)
        // Set the content to extend into the status bar area
        activity.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )
    }

}
