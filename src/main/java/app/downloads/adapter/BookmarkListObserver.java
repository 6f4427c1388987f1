/*
 * Takes bookmark lists from a lifecycle Observer, fills in a MIME type for each bookmark that
 * lacks one, and passes the list to the bookmark adapter. It then switches the home bottom holder
 * between its content layout and its recent list. A null or empty list shows the content layout
 * and hides the list. Any other list hides the content layout and shows the list.
 */
package app.downloads.adapter;

import android.webkit.MimeTypeMap;

import android.view.View;

import androidx.lifecycle.Observer;

import app.media.MediaCacheManager;
import com.nortaro.xfoldx.bean.BookMarkBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BookmarkListObserver implements Observer {
    public final HomeAdapter homeAdapter;
    public final BookmarkAdapter bookmarkAdapter;
    public final HomeAdapter.HomeBottomHolder bottomHolder;

    public BookmarkListObserver(HomeAdapter homeAdapter, BookmarkAdapter bookmarkAdapter, HomeAdapter.HomeBottomHolder bottomHolder) {
        this.homeAdapter = homeAdapter;
        this.bookmarkAdapter = bookmarkAdapter;
        this.bottomHolder = bottomHolder;
    }

    @Override
    public final void onChanged(Object object) {
        HomeAdapter homeAdapter = this.homeAdapter;
        BookmarkAdapter bookmarkAdapter = this.bookmarkAdapter;
        HomeAdapter.HomeBottomHolder homeBottomHolder = this.bottomHolder;
        List list = (List) object;
        // A null emission counts as empty and leads to the same content-layout view.
        boolean isEmpty = list == null || list.isEmpty();
        if (!isEmpty) {
            ArrayList<BookMarkBean> bookmarks = new ArrayList<>();
            for (BookMarkBean bookMarkBean : (List<BookMarkBean>) list) {
                String mimeType = bookMarkBean.getMimeType();
                // Only an empty MIME type is resolved. A non-empty value is written back
                // unchanged.
                if (mimeType.length() == 0) {
                    // Throws if MediaCacheManager returns no instance for the adapter's context.
                    Objects.requireNonNull(MediaCacheManager.Companion.getInstance(homeAdapter.getContext()));
                    String absolutePath = bookMarkBean.getAbsolutePath();
                    int dotIndex = absolutePath.lastIndexOf('.');
                    String extension;
                    // The extension is the text after the last dot, but only when that dot is not
                    // the first character. For example, /sdcard/a.pdf gives pdf, which MimeTypeMap
                    // maps to application/pdf. A path with no dot uses %20 instead.
                    if (dotIndex > 0) {
                        extension = absolutePath.substring(dotIndex + 1);
                    } else {
                        extension = "%20";
                    }
                    String extensionType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    mimeType = extensionType == null ? "" : extensionType;
                    if (mimeType.length() == 0) {
                        mimeType = "*/*";
                    }
                }
                // The resolved type is stored on the bean itself, so the same bean objects skip
                // the lookup if they are emitted again.
                bookMarkBean.setMimeType(mimeType);
                bookmarks.add(bookMarkBean);
            }
            // One bookmark is added per input item, so this test holds whenever the non-empty
            // branch runs. The adapter must not be null.
            if (bookmarks.size() > 0) {
                Objects.requireNonNull(bookmarkAdapter);
                bookmarkAdapter.setBookmarks(bookmarks);
                bookmarkAdapter.notifyDataSetChanged();
            }
            homeBottomHolder.getContentLayout().setVisibility(View.GONE);
            homeBottomHolder.getRecentList().setVisibility(View.VISIBLE);
            return;
        }
        homeBottomHolder.getContentLayout().setVisibility(View.VISIBLE);
        homeBottomHolder.getRecentList().setVisibility(View.GONE);
    }
}
