/*
 * Plays a list of Download items in a GSY-based player view, starting at a given index, with a
 * back button and a title that opens a playlist sheet. start packs the list and index into an
 * intent, and onCreate reads them into companion-level fields, shared across instances, before
 * building the player. Playback is set up only when the list has items: orientation handling is
 * created but disabled, the fullscreen button and the option builder are wired, then the list is
 * loaded and started. Each time the screen stops, the shared interstitial manager is asked to show
 * an ad if one is ready.
 */
package com.nortaro.xfoldx.videoplayer

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ads.InterstitialManager
import app.databinding.VideoPlayerBinding
import app.downloads.DownloadsSheet
import util.StatusBarUtil
import com.nortaro.xfoldx.bean.Download
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import player.BasePlayerActivity
import player.FullscreenClickListener

class VideoPlayerActivity : BasePlayerActivity() {
    companion object {
        /**
         * Start index into files. It lives in the companion, so each launch overwrites it for
         * every instance.
         */
        var position: Int = 0
        /**
         * Current playlist, also handed to DownloadsSheet; shared across instances in the same way
         * as position.
         */
        var files: ArrayList<Download> = ArrayList()

        fun start(context: Activity, pictures: List<Download>, position: Int) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            // The cast requires the caller's list to be an ArrayList at runtime; any other List
            // throws ClassCastException here.
            intent.putParcelableArrayListExtra("Files", pictures as ArrayList<Download>)
            intent.putExtra("Position", position)
            context.startActivity(intent)
        }
    }
    lateinit var binding: VideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558466, null, false)
        // The player view is the only required child, and a missing one fails with its resource
        // name.
        val playerView = ViewBindings.findChildViewById<GSYExo2PlayerView>(view, 2131362172)
        if (playerView == null) {
            val resourceName = view.resources.getResourceName(2131362172)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = VideoPlayerBinding(view as ConstraintLayout, playerView)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, 2131099722))
        setContentView(binding.root)
        intent?.let { intent ->
            files = intent.getParcelableArrayListExtra<Download>("Files")!!
            // A missing Position falls back to 0, while a missing Files extra fails on the
            // non-null assertion above.
            position = intent.getIntExtra("Position", 0)
        }
        // With an empty list nothing is set up or played, and the screen shows only the layout.
        if (files.size > 0) {
            orientationUtils = OrientationUtils(
                this, getDetailPlayer(),
                null
            )
            //初始化不打开外部的旋转
            orientationUtils!!.setEnable(false)
            // The guard skips this wiring when the player view has no fullscreen button.
            if (getDetailPlayer().getFullscreenButton() != null) {
                getDetailPlayer().getFullscreenButton()
                    .setOnClickListener(FullscreenClickListener(this))
            }
            // Options are applied to the inline player, with this activity receiving the player's
            // callbacks.
            createOptionBuilder().
            setVideoAllCallBack(this).
            build(getDetailPlayer())
            // Loads the whole list at the companion position; the title and back button are
            // configured after this, and playback starts last.
            playList(files)
            binding.playerView.getTitleTextView().setVisibility(View.VISIBLE)
            // The title opens the playlist sheet, which switches to the tapped video.
            binding.playerView.getTitleTextView().setOnClickListener { DownloadsSheet(this, files).show() }

            //设置返回键
            binding.playerView.getBackButton().setVisibility(View.VISIBLE)
            binding.playerView.getBackButton().setOnClickListener { finish() }

            //是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏，注意，这时候默认旋转无效
            binding.playerView.setNeedAutoAdaptation(true)
            // Starts playing the item selected by setUpList.
            binding.playerView.startPlayLogic()
        }
    }

    override fun onStop() {
        super.onStop()
        // The manager is created on first use and kept in its static instance, then asked to show
        // an ad each time this screen stops.
        if (InterstitialManager.instance == null) {
            InterstitialManager.instance = InterstitialManager(this)
        }
        InterstitialManager.instance?.showAdIfReady()
    }

    override fun isAutoRotateOn(): Boolean {
        // Reads the system auto-rotate setting, where 1 means on; 0 is used when the setting is
        // absent.
        return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
    }
    /**
     * The inline player view that OrientationUtils and the option builder act on.
     */
    override fun getDetailPlayer(): GSYBaseVideoPlayer {
        return binding.playerView
    }

    fun getFullWindowPlayer(): GSYVideoPlayer {
        // Falls back to the inline view when no full-window player is returned.
        var gsyVideoPlayer: GSYVideoPlayer? = binding.playerView.getFullWindowPlayer()
        return gsyVideoPlayer ?: binding.playerView
    }

    /**
     * Sets fixed enlarge and shrink icons, keeps sensor rotation off and allows fullscreen to be
     * locked.
     */
    fun createOptionBuilder(): GSYVideoOptionBuilder {
        return GSYVideoOptionBuilder()
            .setEnlargeImageRes(2131231360)
            .setShrinkImageRes(2131231444)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
    }

    /**
     * Passes the full list, the shared start index and an empty map to the player view.
     */
    fun playList(list: MutableList<Download>) {
        binding.playerView.setUpList(
            list,
            position,
            null,
            HashMap()
            ,
            true)
    }

    override fun noOp() {

    }
}
