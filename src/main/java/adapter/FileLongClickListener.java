/*
 * On a long press of a file row, looks up the file at the stored position in the adapter's current
 * item list. It passes that file, together with the holder's icon, to the adapter's onItemClick
 * callback when one is set.
 */
package adapter;

import android.view.View;

import com.nortaro.xfoldx.bean.FileBean;

public final class FileLongClickListener implements View.OnLongClickListener {
  public final int position;
  public final FileListAdapter fileAdapter;
  public final FileListAdapter.FileViewHolder holder;

  public FileLongClickListener(FileListAdapter fileAdapter, int position, FileListAdapter.FileViewHolder holder) {
    this.fileAdapter = fileAdapter;
      this.position = position;
      this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View view) {
    FileListAdapter adapter = fileAdapter;
    int position = this.position;
      FileListAdapter.FileViewHolder holder = this.holder;
    final FileBean file;
    kotlin.jvm.functions.Function2 onItemClick;

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "this$1");
    // position is fixed when the listener is built, so it indexes whatever list the adapter holds
    // at press time.
    file = adapter.getItems().get(position);
    onItemClick = adapter.onItemClick;

    if (onItemClick != null) {
        onItemClick.invoke(file, holder.getIcon());
    }

      // Returns false, leaving the long press not consumed.
      return false;
  }
}
