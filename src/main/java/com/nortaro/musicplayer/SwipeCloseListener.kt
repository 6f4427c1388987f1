/*
 * Handles swipes on the whole player screen: down closes it, and left or right skips forward or
 * back through skipTrack. It matches PlayerGestureListener except that it has no tap handling and
 * the close action is not wrapped in a try.
 */
package com.nortaro.musicplayer

import android.content.Context
import android.util.Log

import app.listeners.SwipeTouchListener

class SwipeCloseListener(private val activity: MusicInterface, baseContext: Context) :
    SwipeTouchListener(baseContext) {

    override fun onSwipeDown() {
        Log.d("ContentValues", "onSwipeDown: Performed")
        activity.finish()
    }

    override fun onSwipeLeft() {
        try {
            activity.skipTrack(true)
        } catch (e: Exception) {
            // Handle gesture errors silently
        }
    }

    override fun onSwipeRight() {
        try {
            activity.skipTrack(false)
        } catch (e: Exception) {
            // Handle gesture errors silently
        }
    }
}
