/*
 * Maps the SwipeTouchListener callbacks on the artwork to player commands on the given
 * MusicInterface. A left swipe skips forward, a right swipe skips back, a downward swipe closes
 * the screen, and a single tap pauses or starts playback according to the shared isPlaying flag.
 * Every handler swallows its exceptions so a failed action stays inside the callback.
 */
package com.nortaro.musicplayer

import android.content.Context
import android.util.Log

import app.listeners.SwipeTouchListener

class PlayerGestureListener(private val activity: MusicInterface, baseContext: Context) :
    SwipeTouchListener(baseContext) {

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

    override fun onSwipeDown() {
        try {
            Log.d("ContentValues", "onSwipeDown: Performed")

            // Close playback UI
            activity.finish()
        } catch (e: Exception) {
            // Handle gesture errors silently
        }
    }

    override fun onSingleTap() {
        try {
            if (MusicInterface.isPlaying) {
                activity.pausePlayback()
            } else {
                activity.startPlayback()
            }
        } catch (e: Exception) {
            // Handle gesture errors silently
        }
    }
}
