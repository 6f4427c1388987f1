package app.storage2;

import android.view.View;
import android.widget.CompoundButton;

import java.io.File;

/**
 * Row click handler for the list layout.
 */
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
        r8.a_2.h(adapter, "this$0");
        r8.a_2.h(holder, "this$1");
        r8.a_2.h(file, "$f");
        // In selection mode a click toggles the visible checkbox instead of opening the file
        if (adapter.selectionMode && holder.binding.cbSelect.getVisibility() == 0) {
            CompoundButton checkBox = holder.binding.cbSelect;
            // setChecked also fires the box's own change listener, if one is set, before the
            // callback below.
            checkBox.setChecked(!checkBox.isChecked());
            fg.l_2 onSelectionChanged = adapter.onSelectionChanged;
            if (onSelectionChanged != null) {
                onSelectionChanged.invoke(adapter.selectedFiles);
                return;
            }
            return;
        }
        // Reached outside selection mode, or when the checkbox is not VISIBLE (visibility 0 is
        // View.VISIBLE).
        fg.l_2 onFileClick = adapter.onFileClick;
        if (onFileClick != null) {
            onFileClick.invoke(file);
        }
    }
}
