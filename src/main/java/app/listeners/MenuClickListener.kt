/*
 * Sends a click to one of three handlers. Action 0 starts a fifteen-minute play timer for the
 * music screen and closes its bottom sheet. Action 1 opens a recent download by its kind. Audio
 * and images go to their own openers, and other files go to an external viewer. A video plays
 * inside a list of every video in the adapter, with each duration read from its file. Any other
 * action resets the app list search: an empty query brings back the full sorted list and hides the
 * keyboard, and a non-empty query is cleared.
 */
package app.listeners

import android.app.Activity
import android.media.MediaMetadataRetriever
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.applist.AppsFragment
import app.applist.AppNameOrderComparator
import app.applist.ApkNameSorter
import app.downloads.adapter.RecentAdapter
import app.timer.PlayTimerTasks
import app.ui.*
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.bean.Download
import com.zalratec.office.R
import java.io.File

/** Click listener shared by several screens; [action] selects the handler run for [owner]. */
class MenuClickListener(private val owner: Any, private val dialog: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (action) {
            0 -> {
                owner as MusicInterface
                dialog as BottomSheetDialog
                // An exception before dismiss is swallowed and leaves the sheet open.
                try {
                    Toast.makeText(
                        owner.baseContext,
                        "Music will stop after 15 minutes",
                        Toast.LENGTH_SHORT
                    ).show()
                    MusicInterface.binding.timerButton.setColorFilter(
                        ContextCompat.getColor(
                            owner,
                            R.color.colorPrimary
                        )
                    )
                    MusicInterface.isPlayTimerOn = true
                    // The timer task runs on its own thread, so the click handler returns at once.
                    Thread(PlayTimerTasks.stopAfterFifteenMinutes).start()
                    dialog.dismiss()
                } catch (e: Exception) {
                }
            }

            1 -> {
                owner as File
                val adapter = dialog as RecentAdapter

                // index counts only videos, so pos is the clicked file's place in videos, not
                // in downloads. E.g. with [a.jpg, b.mp4, c.mp4] and c clicked, pos is 1. If no
                // path matches, pos stays 0.
                var index = -1
                var pos = 0
                if (owner.isAudio()) {
                    // Audio opens on its own, without a list.
                    owner.openAudio(adapter.context as AppCompatActivity)
                } else if (owner.isVideo()) {
                    val videos = mutableListOf<Download>()
                    // The loop runs on the calling thread and reads metadata from every video, so
                    // its cost grows with the number of videos in the adapter.
                    adapter.downloads.forEach {
                        val f = File(it.path)
                        if (f.isVideo()) {
                            index++
                            if (owner.path == f.path) {
                                pos = index
                            }

                            // Each video is opened to read its duration in milliseconds; a missing
                            // value becomes 0, and so does a file that cannot be read.
                            val mediaMetadataRetriever = MediaMetadataRetriever()
                            val durationMs = try {
                                mediaMetadataRetriever.setDataSource(f.path)
                                val duration =
                                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                if (duration != null) duration.toLong() else 0L
                            } catch (e: Exception) {
                                0L
                            } finally {
                                // release runs on both success and failure, so each file's
                                // retriever is freed.
                                mediaMetadataRetriever.release()
                            }


                            // Each Download takes its name, path and duration from the file, not
                            // from the adapter's entry.
                            videos.add(
                                Download(
                                    f.name,
                                    path = f.path,
                                    duration = durationMs
                                )
                            )
                        }
                    }

                    // pos indexes videos, so playback starts at the clicked video.
                    owner.playVideoList((adapter.context as AppCompatActivity), pos, videos)
                } else if (owner.isImage()) {
                    owner.openGallery((adapter.context as Activity))
                } else {
                    // Files that are not audio, video or image go to an external viewer chosen by
                    // their MIME type.
                    val mimeType = owner.getMimeType()
                    val packageManager = adapter.context.packageManager
                    owner.startExternalViewer(adapter.context, mimeType, packageManager)

                }
            }

            else -> {
                // Here owner is the apps screen and dialog is its input method manager.
                val it = owner as AppsFragment
                val imm = dialog as InputMethodManager
                val binding = it.binding
                val input = binding.searchInput.getText().toString()
                // An empty query works as a close: the toolbar comes back and the full list is
                // filled again.
                if (input.isEmpty()) {
                    binding.toolbar.visibility = View.VISIBLE
                    binding.emptyContainer.visibility = View.GONE
                    // Type 0 uses apps with AppNameOrderComparator, and type 1 uses apks with
                    // ApkNameSorter. Any other type only resets the toolbar and the empty view
                    // before the keyboard is hidden.
                    if (it.type == 0) {
                        if (!it.apps.isEmpty()) {
                            it.adapter.setItems(it.apps.sortedWith(AppNameOrderComparator()))
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.listContainer.visibility = View.GONE
                        } else {
                            binding.recyclerView.visibility = View.GONE
                            binding.listContainer.visibility = View.VISIBLE
                        }
                    } else if (it.type == 1) {
                        if (!it.apks.isEmpty()) {
                            it.adapter.setItems(it.apks.sortedWith(ApkNameSorter()))
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.listContainer.visibility = View.GONE
                        } else {
                            binding.recyclerView.visibility = View.GONE
                            binding.listContainer.visibility = View.VISIBLE
                        }
                    }

                    imm.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0)
                } else {
                    // A non-empty query is only cleared; the next click on the empty field then
                    // restores the list.
                    binding.searchInput.setText("")
                }
            }
        }


    }

}
