/*
 * Seeks the service's player when the user drags the seek bar, then refreshes the notification
 * with the icon that matches isPlaying. Changes made by code arrive with fromUser false and are
 * ignored, so the seek loop's updates never seek. Progress is in milliseconds because max is the
 * duration, and a missing service or player throws and is swallowed.
 */
package com.nortaro.musicplayer

import android.widget.SeekBar

import com.nortaro.xfoldx.R

class SeekBarListener : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            try {
                MusicInterface.musicService!!.mediaPlayer!!
                    .seekTo(progress)
                MusicInterface.musicService!!.showNotification(
                    if (MusicInterface.isPlaying) R.drawable.ic_pause
                    else R.drawable.ic_play
                )
            } catch (e: Exception) {
                // Handle seek errors silently
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
