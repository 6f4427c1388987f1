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

    /**
     * Passes the grid checkbox to the callback together with the long-pressed file.
     */
    @Override
    public final boolean onLongClick(View view) {
        FileAdapter adapter = this.adapter;
        File file = this.file;
        FileAdapter.GridViewHolder holder = this.holder;
        r8.a_2.h(adapter, "this$0");
        r8.a_2.h(file, "$f");
        r8.a_2.h(holder, "this$1");
        fg.p_2 onFileCheckChanged = adapter.onFileCheckChanged;
        if (onFileCheckChanged != null) {
            AppCompatCheckBox checkBox = holder.binding.cbGridSelect;
            r8.a_2.g(checkBox, "binding.cbGridSelect");
            onFileCheckChanged.invoke(file, checkBox);
        }
        // Always consumes the long press, even with no callback set, so no ordinary click follows
        // it.
        return true;
    }
}
