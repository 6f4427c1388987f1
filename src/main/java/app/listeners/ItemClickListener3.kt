package app.listeners

import android.view.View
import app.files.FileListAdapter
import utils.MusicUtils
import app.section.SectionAdapter
import app.ui.openFile
import com.nortaro.musicplayer.MusicInterface
import com.nortaro.xfoldx.bean.Section
import java.io.File
import java.util.ArrayList

/** Click listener shared by several screens; [action] selects the handler run for [owner]. */
class ItemClickListener3(private val owner: Any, private val holder: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when (action) {
            0 -> {
                owner as PlaylistAdapter
                holder as PlaylistAdapter.SongViewHolder
                // Nothing happens on an empty list. E.g. if index 3 is playing and row 1 is
                // removed, the index becomes 2, the same song.
                if (owner.songs.size > 0) {
                    // Keep the playing index pointing at the same song once an earlier one is removed
                    if (holder.layoutPosition < MusicInterface.currentIndex) {
                        MusicInterface.currentIndex -= 1
                    }
                    // The index is adjusted before removal, and both steps use the same
                    // layoutPosition.
                    owner.songs.removeAt(holder.layoutPosition)
                    if (owner.songs.size > 0) {
                        // The playing song was the last row: the queue moves on to its first song.
                        if (MusicInterface.currentIndex >= owner.songs.size) MusicInterface.currentIndex = 0
                        // The cast requires songs to be an ArrayList of MusicClass.
                        MusicInterface.musicList = owner.songs as ArrayList<MusicClass>
                        MusicInterface.updateTrackinfo()
                    } else {
                        // Removing the last song clears the shared list and finishes the activity.
                        MusicInterface.musicList = ArrayList()
                        owner.activity.finish()
                        MusicUtils.refresh()
                    }
                    owner.notifyDataSetChanged()
                }
            }

            1 -> {
                (owner as File).openFile((holder as FileListAdapter).activity)
            }

            else -> {
                owner as SectionAdapter
                holder as Section
                // Requests the opposite of the current expand state. sectionStateListener must be
                // set, or !! throws.
                owner.sectionStateListener!!.onStateChanged(holder, !holder.isExpand)
            }



        }


    }

}
