/*
 * Applies a freshly loaded directory listing to the storage screen. It swaps the progress
 * indicator for the list, makes the loaded directory current, refills the activity's file list and
 * hands it to the adapter, toggles the empty view, and requests a media scan of the directory.
 * Each instance carries the directory it was created for, so the current directory changes only
 * when that directory's listing arrives.
 */
package app.storage2;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityStorageBinding;
import app.ui.FileUtilsKt;

public final class FileListObserver implements Observer {
    public final StorageActivity activity;
    public final File file;

    public FileListObserver(StorageActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onChanged(Object obj) {
        StorageActivity activity = this.activity;
        File file = this.file;
        List it = (List) obj;
        ((ActivityStorageBinding) activity.getBinding()).progress.setVisibility(View.GONE);
        ((ActivityStorageBinding) activity.getBinding()).filesRec.setVisibility(View.VISIBLE);
        // The current directory is set here, when the data comes in, rather than when loading
        // starts.
        activity.mCurrentFile = file;
        Log.d(activity.TAG, "CurrentFile: " + activity.getMCurrentFile());
        // The list is cleared and refilled in place rather than replaced, and the adapter is then
        // given this same list.
        activity.allFiles.clear();
        ArrayList allFiles = activity.allFiles;
        allFiles.addAll(it);
        // The selection counter restarts at zero out of the new total, e.g. "0/12" for a directory
        // with twelve entries.
        if (activity.getAdapter().selectionMode) {
            ((ActivityStorageBinding) activity.getBinding()).selectionCount.setText("0/" + activity.allFiles.size());
        }
        activity.getAdapter().setFileData(activity.allFiles);
        if (it.isEmpty()) {
            ((ActivityStorageBinding) activity.getBinding()).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((ActivityStorageBinding) activity.getBinding()).emptyView.setVisibility(View.GONE);
        }
        FileUtilsKt.scanMediaFile(activity.getMCurrentFile(), activity);
    }
}
