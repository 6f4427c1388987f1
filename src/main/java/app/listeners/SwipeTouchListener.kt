/*
 * Turns touches on a view into tap and swipe callbacks that subclasses override. Each event goes
 * to a GestureDetector whose listener sorts a fling by its larger axis. A fling counts only when
 * both its distance and its speed are above 40, and it then calls one of the open hooks. A
 * confirmed single tap calls onSingleTap. The hooks do nothing unless overridden.
 */
package app.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

open class SwipeTouchListener(ctx: Context) : View.OnTouchListener {
    private val gestureDetector: GestureDetector

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Example: a fling 100 px right and 20 px down at 500 px/s calls onSwipeRight, while one
         * only 30 px right fails the distance test and returns false.
         */
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    } else {
                        return false
                    }
                } else if (Math.abs(diffY) > Math.abs(diffX) && Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY < 0) {
                        onSwipeUp()
                    } else if (diffY > 0) {
                        onSwipeDown()
                    }
                } else {
                    return false
                }
                return true
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap()
            return super.onSingleTapConfirmed(e)
        }

        /**
         * Returning true here lets the detector keep tracking the gesture, so it can later report
         * flings and taps.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }

    open fun onSingleTap() {}
    open fun onSwipeRight() {}
    open fun onSwipeLeft() {}
    open fun onSwipeUp() {}
    open fun onSwipeDown() {}

    companion object {
        private const val SWIPE_THRESHOLD = 40
        private const val SWIPE_VELOCITY_THRESHOLD = 40
    }

    init {
        gestureDetector = GestureDetector(ctx, GestureListener())
    }
}
