package app.listeners

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Bottom sheet listing the player's queue (the playlist button). */
class PlaylistDialog(activity: Activity, songs: MutableList<MusicClass>) : BottomSheetDialog(activity) {
    init {
        setContentView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = PlaylistAdapter(activity, songs)
        })
    }
}
