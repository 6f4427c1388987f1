/*
 * Handles a click on a list-layout row. In selection mode with the row's checkbox visible, the
 * click flips that checkbox and reports the selection; otherwise the row's file goes to the
 * adapter's file-click callback.
 */
package app.storage2;

import android.view.View;
import android.widget.CompoundButton;

import java.io.File;

public final class FileItemClickListener implements View.OnClickListener {
    public final FileAdapter adapter;
    public final File file;
    public final FileAdapter.ListViewHolder holder;

    public FileItemClickListener(FileAdapter adapter, FileAdapter.ListViewHolder holder, File file) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter adapter = this.adapter;
        FileAdapter.ListViewHolder holder = this.holder;
        File file = this.file;
        // In selection mode a click toggles the visible checkbox instead of opening the file
        if (adapter.selectionMode && holder.binding.checkBox.getVisibility() == View.VISIBLE) {
            // If a checked-change listener such as ListCheckedChangeListener is attached,
            // setChecked runs it first, so selectedFiles is already updated when the callback
            // below reads it.
            CompoundButton checkBox = holder.binding.checkBox;
            checkBox.setChecked(!checkBox.isChecked());
            kotlin.jvm.functions.Function1 onSelectionChanged = adapter.onSelectionChanged;
            if (onSelectionChanged != null) {
                onSelectionChanged.invoke(adapter.selectedFiles);
                return;
            }
            return;
        }
        // Also reached in selection mode when the checkbox is hidden, so such a row opens its file
        // just like a normal click.
        kotlin.jvm.functions.Function1 onFileClick = adapter.onFileClick;
        if (onFileClick != null) {
            onFileClick.invoke(file);
        }
    }
}
