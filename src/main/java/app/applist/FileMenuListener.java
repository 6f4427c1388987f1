/*
 * Handles a popup menu choice for one file row of a TypeFragment. One id deletes the file or
 * directory, runs a media scan on it and drops every entry with the same path from the fragment's
 * files. R.id.info shows a FileInfoDialog, a second numeric id opens the path through FileActions,
 * and other ids are ignored.
 */
package app.applist;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import actions.FileActions;
import com.nortaro.xfoldx.bean.FileBean;
import app.dialog.FileInfoDialog;
import files.FileDeleter;
import app.ui.FileUtilsKt;

import java.io.File;
import java.util.Objects;

public final class FileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TypeFragment owner;
    public final FileBean fileBean;


    public FileMenuListener(TypeFragment owner, FileBean fileBean) {
        this.owner = owner;
        this.fileBean = fileBean;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        TypeFragment owner = this.owner;
        FileBean fileBean = this.fileBean;
        TypeFragment.TypeFragmentFactory companion = TypeFragment.TypeFragmentFactory;
        int id = menuItem.getItemId();
        // 2131362162 is the delete item
        if (id != 2131362162) {
            if (id != R.id.info) {
                if (id == 2131362987) {
                    FragmentActivity fragmentActivity = owner.getActivity();
                    // A detached fragment yields a null activity, which fails here with a
                    // NullPointerException before FileActions is called.
                    Objects.requireNonNull(fragmentActivity);
                    FileActions.open(fragmentActivity, fileBean.getPath());
                }
            } else {
                FragmentActivity activity = owner.getActivity();
                Objects.requireNonNull(activity);
                String path = fileBean.getPath();
                File file = new File(path);
                new FileInfoDialog(activity, file).show();
            }
        } else {
            String path = fileBean.getPath();
            File file = new File(path);
            // A directory goes to FileDeleter.deleteRecursively because File.delete fails on a
            // directory that still has contents.
            if (file.isDirectory()) {
                FileDeleter.deleteRecursively(file);
            } else {
                file.delete();
            }

            FragmentActivity requireActivity = owner.requireActivity();
            FileUtilsKt.scanMediaFile(file, requireActivity);
            // removeIf edits owner.files in place. notifyDataSetChanged then redraws all rows,
            // since the removed positions are not tracked.
            owner.files.removeIf(new FilePathMatcher(fileBean));
            RecyclerView.Adapter fileListAdapter = owner.adapter;
            fileListAdapter.notifyDataSetChanged();
        }

        return false;
    }

}
