/*
 * Dispatches a popup menu choice for a download row by item id. One id deletes the file on disk
 * and drops it from the fragment's list, R.id.info opens a FileInfoDialog, a second numeric id
 * opens the path through FileActions, and any other id does nothing. Each branch works from the
 * string path taken from the Download.
 */
package app.applist;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import actions.FileActions;
import com.nortaro.xfoldx.bean.Download;
import app.dialog.FileInfoDialog;
import files.FileDeleter;
import app.ui.FileUtilsKt;

import java.io.File;
import java.util.Objects;

/**
 * Popup menu handler for one download row of a FolderFragment, with the same three actions as the
 * file menu.
 */
public final class DownloadMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderFragment owner;
    public final Download download;

    public DownloadMenuListener(FolderFragment owner, Download download) {
        this.owner = owner;
        this.download = download;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        FolderFragment owner = this.owner;
        Download download = this.download;
        FolderFragment.Companion companion = FolderFragment.Companion;
        int id = menuItem.getItemId();

        // 2131362162 is the delete item
        if (id != 2131362162) {
            if (id != R.id.info) {
                if (id == 2131362987) {
                    FragmentActivity activity = owner.getActivity();
                    // getActivity returns null once the fragment is detached, and requireNonNull
                    // then throws a NullPointerException instead of passing null on.
                    Objects.requireNonNull(activity);
                    FileActions.open(activity, download.getPath());
                }
            } else {
                FragmentActivity activity = owner.getActivity();
                Objects.requireNonNull(activity);
                String path = download.getPath();
                File file = new File(path);
                new FileInfoDialog(activity, file).show();
            }
        } else {
            String path = download.getPath();
            File file = new File(path);
            // A non-empty directory cannot be removed by File.delete alone, so directories are
            // handed to FileDeleter.deleteRecursively.
            if (file.isDirectory()) {
                FileDeleter.deleteRecursively(file);
            } else {
                file.delete();
            }

            // requireActivity throws IllegalStateException when the fragment has no activity.
            FragmentActivity requireActivity = owner.requireActivity();
            FileUtilsKt.scanMediaFile(file, requireActivity);
            // Every download whose path equals the deleted one is removed in place. The whole
            // adapter is then redrawn, since no single position is tracked.
            owner.downloads.removeIf(new DownloadPathMatcher(download));
            RecyclerView.Adapter downloadAdapter = owner.adapter;
            downloadAdapter.notifyDataSetChanged();
        }

        // Returns false for every item, reporting the click as unhandled to the popup.
        return false;
    }

}
