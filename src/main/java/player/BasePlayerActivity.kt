package player

import androidx.appcompat.app.AppCompatActivity
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer

/**
 * Base of a screen showing one video player: pauses, resumes and releases it with the screen, and
 * lets the screen turn with the device once a video is ready if auto-rotate is on.
 */
abstract class BasePlayerActivity : AppCompatActivity(), VideoAllCallBack {
    var orientationUtils: OrientationUtils? = null

    abstract fun getDetailPlayer(): GSYBaseVideoPlayer

    /** Whether the system's auto-rotate setting is on. */
    abstract fun isAutoRotateOn(): Boolean

    /** Runs after the fullscreen button turned the player. */
    abstract fun noOp()

    override fun onPrepared(url: String) {
        orientationUtils?.setEnable(isAutoRotateOn())
    }

    override fun onPause() {
        super.onPause()
        getDetailPlayer().onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        getDetailPlayer().onVideoResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        getDetailPlayer().release()
    }
}
