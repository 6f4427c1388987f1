/*
 * Opens a bookmarked item on click. Directories and zip archives are browsed in StorageActivity,
 * and every other file is handed to FileUtilsKt.openFile with the adapter's activity.
 */
package app.downloads.adapter;

import android.content.Intent;
import android.view.View;

import app.ui.FileUtilsKt;
import com.nortaro.xfoldx.bean.BookMarkBean;
import com.nortaro.xfoldx.internalStorage.StorageActivity;

import java.io.File;

public final class OpenDownloadClickListener implements View.OnClickListener {
    public final File file;
    public final BookmarkAdapter bookmarkAdapter;
    public final BookMarkBean bookmark;

    public OpenDownloadClickListener(File file, BookmarkAdapter bookmarkAdapter, BookMarkBean bookmark) {
        this.file = file;
        this.bookmarkAdapter = bookmarkAdapter;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View view) {
        File file = this.file;
        BookmarkAdapter bookmarkAdapter = this.bookmarkAdapter;
        BookMarkBean bookMarkBean = this.bookmark;
        // Zip files take the same route as folders. The FILE_PATH extra comes from the bookmark's
        // getPath(), while the type check uses the captured File, so the two come from separate
        // sources.
        if (file.isDirectory() || FileUtilsKt.isZip(file)) {
            Intent intent = new Intent(bookmarkAdapter.getContext(), StorageActivity.class);
            StorageActivity.Companion companion = StorageActivity.Companion;
            companion = StorageActivity.Companion;
            intent.putExtra("FILE_PATH", bookMarkBean.getPath());
            bookmarkAdapter.getContext().startActivity(intent);
            return;
        }
        // Regular files are opened through the adapter's activity rather than its context.
        FileUtilsKt.openFile(file, bookmarkAdapter.getActivity());
    }
}
