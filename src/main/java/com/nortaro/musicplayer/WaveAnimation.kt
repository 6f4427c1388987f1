/*
 * Draws a stored Path with an anti-aliased Paint and redraws it from an endless ValueAnimator. b()
 * creates and starts the animator, whose first listener stores each animated value in phase and
 * invalidates the view so onDraw runs again. e() and detaching from the window cancel it.
 * waveHeight is 22 dp in pixels, e.g. 44 px at density 2.
 */
package com.nortaro.musicplayer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import app.listeners.WaveUpdateListener
import com.simform.refresh.SSAnimationView

class WaveAnimation(context: Context) : SSAnimationView(context) {

    var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()
    var waveHeight = 22f * context.resources.displayMetrics.density
    var phase = 0f
    var animator: ValueAnimator? = null

    override fun e() {
        animator?.cancel()
    }

    override fun b() {
        animator = ValueAnimator.ofFloat(0f, Float.MAX_VALUE).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { animation ->
                run {
                    phase = animation.animatedValue as Float
                    invalidate()
                }
            }
            addUpdateListener(WaveUpdateListener(this@WaveAnimation))
            start()
        }
    }

    override fun reset() {}

    override fun a() {}

    override fun c() {}

    override fun d() {}

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
