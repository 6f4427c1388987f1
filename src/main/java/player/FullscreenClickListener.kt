package player

import android.view.View

/** The player's fullscreen button: turns the screen into fullscreen or back. */
class FullscreenClickListener(private val activity: BasePlayerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.orientationUtils?.resolveByClick()
        activity.noOp()
    }
}
