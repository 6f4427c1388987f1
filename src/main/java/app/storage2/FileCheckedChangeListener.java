/*
 * Keeps the grid adapter's selection in step with one grid item's checkbox. Each change stores the
 * checked state, adds or removes that item's file in selectedFiles, and then reports the whole
 * selection to the adapter's callback.
 */
package app.storage2;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

public final class FileCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FileAdapter adapter;
    public final FileAdapter.GridViewHolder holder;

    public FileCheckedChangeListener(FileAdapter adapter, FileAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        FileAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // The checked state is keyed by absolute position, while the file is taken from fileData
        // at the binding position.
        adapter.checkedStates.put(holder.getAbsoluteAdapterPosition(), isChecked);
        if (isChecked) {
            adapter.selectedFiles.add(adapter.fileData.get(holder.getBindingAdapterPosition()));
        } else {
            adapter.selectedFiles.remove(adapter.fileData.get(holder.getBindingAdapterPosition()));
        }
        kotlin.jvm.functions.Function1 onSelectionChanged = adapter.onSelectionChanged;
        // The callback is optional; when none is set, only the adapter's own state changes.
        if (onSelectionChanged != null) {
            onSelectionChanged.invoke(adapter.selectedFiles);
        }
    }
}
