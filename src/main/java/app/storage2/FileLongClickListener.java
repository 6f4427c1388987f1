/*
 * Routes a long press on a grid item to the adapter's file-check callback, passing the item's file
 * and its checkbox so the callback decides how the selection changes.
 */
package app.storage2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import java.io.File;

public final class FileLongClickListener implements View.OnLongClickListener {
    public final FileAdapter adapter;
    public final File file;
    public final FileAdapter.GridViewHolder holder;

    public FileLongClickListener(FileAdapter adapter, File file, FileAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.file = file;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        FileAdapter adapter = this.adapter;
        File file = this.file;
        FileAdapter.GridViewHolder holder = this.holder;
        kotlin.jvm.functions.Function2 onFileCheckChanged = adapter.onFileCheckChanged;
        if (onFileCheckChanged != null) {
            AppCompatCheckBox checkBox = holder.binding.checkBox;
            onFileCheckChanged.invoke(file, checkBox);
        }
        // Returns true even when no callback is set, so the long press is always consumed and no
        // ordinary click follows it.
        return true;
    }
}
