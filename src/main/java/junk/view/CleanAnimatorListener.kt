/*
 * Animator listener that, when the animation ends, starts ResultActivity from the given
 * CleanActivity and then finishes that activity; start, cancel and repeat do nothing.
 */
package junk.view

import android.animation.Animator
import android.content.Intent
import com.nortaro.xfoldx.junkclean.CleanActivity
import com.nortaro.xfoldx.toolkit.ResultActivity

class CleanAnimatorListener(
    val activity: CleanActivity
) : Animator.AnimatorListener {

    val resultMode = 0

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // resultMode is a constant 0, so this branch runs on every animation end.
        if (resultMode == 0) {
            // 跳转到结果页
            val intent = Intent(activity, ResultActivity::class.java)
            activity.startActivity(intent)

            // 结束当前页面
            activity.finish()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
