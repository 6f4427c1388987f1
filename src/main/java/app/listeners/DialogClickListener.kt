/*
 * Handles one click in one of two ways chosen by action. With action 0, owner must be the music
 * screen and dialog its bottom sheet: it shows a toast, tints the timer button, turns on the sleep
 * timer and closes the sheet. With any other action, owner must be a download adapter and dialog
 * one of its rows, and the picture viewer opens at that row. A wrong pairing throws
 * ClassCastException.
 */
package app.listeners

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.adapter.DownloadAdapter
import app.base.BaseResultActivity
import app.timer.SleepTimerTasks
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity
import com.zalratec.office.R

/** Click listener shared by several screens; [action] selects the handler run for [owner]. */
class DialogClickListener(private val owner: Any, private val dialog: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (action) {
            0 -> {
                owner as MusicInterface
                dialog as BottomSheetDialog
                try {
                    Toast.makeText(
                        owner.baseContext,
                        "Music will stop after 30 minutes",
                        Toast.LENGTH_SHORT
                    ).show()
                    MusicInterface.binding.timerButton.setColorFilter(
                        ContextCompat.getColor(
                            owner,
                            R.color.colorPrimary
                        )
                    )
                    MusicInterface.isSleepTimerOn = true
                    // The timer task runs on a new thread, so the click returns at once; the flag
                    // above is set before that thread starts.
                    Thread(SleepTimerTasks.stopAfterThirtyMinutes).start()
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }

            else -> {
                val ac = (owner as DownloadAdapter).activity as BaseResultActivity
                // layoutPosition is the row's current place in the list, and it is passed as the
                // index into owner.downloads.
                GalleryPicViewerActivity.start(
                    ac,
                    ac.getRegisterLauncher(),
                    owner.downloads,
                    (dialog as DownloadAdapter.DownloadViewHolder).layoutPosition
                )
            }


        }


    }

}
