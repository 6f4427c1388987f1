/*
 * Handles a row click in one of three ways, chosen by kind. It makes a tapped song the current
 * track in the player, launches an app's intent from the apps list, or opens a file through the
 * file list's activity. target and extra are cast inside each branch, so both must match the kind
 * the listener was built with.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nortaro.musicplayer.MusicInterface;

import java.io.File;
import java.util.List;

import app.files.FileListAdapter;
import app.ui.FileUtilsKt;
import adapter.AppsAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener2 implements View.OnClickListener {
	public final int kind;
	public final Object target;
	public final Object extra;

	public ItemClickListener2(Object target, Object extra, int kind) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				PlaylistAdapter songAdapter = (PlaylistAdapter) target;
                RecyclerView.ViewHolder holder = (PlaylistAdapter.SongViewHolder) extra;
                Intrinsics.checkNotNullParameter(songAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "this$1");
                MusicInterface.PlayerState state = MusicInterface.state;
                // The song at the holder's layout position is looked up, and its index is taken
                // with indexOf, which returns the first equal element. In a list [A, B, A] where
                // both A entries are equal, tapping the last row sets currentIndex to 0.
                List<MusicClass> list = songAdapter.getSongs();
                MusicClass songItem = list.get(holder.getLayoutPosition());
                MusicInterface.currentIndex = list.indexOf(songItem);
                // Track info updates from the new index, then every row is rebound.
                state.updateTrackinfo();
                songAdapter.notifyDataSetChanged();
				break;
			case 1:
				AppsAdapter appsAdapter = (AppsAdapter) target;
                Intent intent = (Intent) extra;
                Intrinsics.checkNotNullParameter(appsAdapter, "this$0");
                appsAdapter.context.startActivity(intent);
				break;
			default:
				File file = (File) target;
                FileListAdapter fileListAdapter = (FileListAdapter) extra;
                Intrinsics.checkNotNullParameter(file, "$f");
                Intrinsics.checkNotNullParameter(fileListAdapter, "this$0");
                // The file is opened with the activity held by the list adapter.
                FileUtilsKt.openFile(file, fileListAdapter.getActivity());
				break;
		}
	}
}
