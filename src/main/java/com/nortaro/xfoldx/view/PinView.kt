/*
 * Draws a row of PIN dots as one custom view. setSelectCount stores how many are filled and
 * requests a redraw, and onDraw repaints every circle from count and selectCount.
 */
package com.nortaro.xfoldx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The row of PIN dots: [count] circles, the first [selectCount] of them filled as digits are
 * entered on a [NumberInput].
 */
class PinView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    /** How many digits a PIN has. */
    var count = 4

    private var selectCount = 0
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#3D7BF7") }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    fun setSelectCount(selectCount: Int) {
        // Out-of-range values are clamped: with count 4, 6 becomes 4 and -1 becomes 0.
        this.selectCount = selectCount.coerceIn(0, count)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each dot slot is 24dp and the gaps between them are the same size. With count 4 at
        // density 2, dot is 48, giving a wanted size of 48 × 7 = 336 by 48, which resolveSize then
        // fits to the parent's spec.
        val dot = (24 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            resolveSize(dot * (count * 2 - 1), widthMeasureSpec),
            resolveSize(dot, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Each circle is centred in an equal slot of the actual width. At 336 × 48, step is 84 and
        // radius is min(84, 48) / 4 = 12, so the centres fall at 42, 126, 210 and 294.
        val step = width.toFloat() / count
        val radius = minOf(step, height.toFloat()) / 4
        for (i in 0 until count) {
            val cx = step * i + step / 2
            canvas.drawCircle(cx, height / 2f, radius, if (i < selectCount) dotPaint else ringPaint)
        }
    }
}
