/*
 * On a long press, flips the delete flag of every bookmark in the adapter, then redraws the whole
 * list.
 */
package app.downloads.adapter;

import android.view.View;

import com.nortaro.xfoldx.bean.BookMarkBean;

import java.util.Iterator;

public final class SelectAllLongClickListener implements View.OnLongClickListener {
    public final BookmarkAdapter bookmarkAdapter;

    public SelectAllLongClickListener(BookmarkAdapter bookmarkAdapter) {
        this.bookmarkAdapter = bookmarkAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        BookmarkAdapter bookmarkAdapter = this.bookmarkAdapter;
        Iterator<BookMarkBean> iterator = bookmarkAdapter.getBookmarks().iterator();
        // Toggle the delete selection of every bookmark
        while (iterator.hasNext()) {
            BookMarkBean bookMarkBean = iterator.next();
            // Each flag is flipped on its own, so a mix stays a mix. For example, two marked and
            // one unmarked become one marked and two unmarked.
            bookMarkBean.setIfDelete(!bookMarkBean.getIfDelete());
        }
        bookmarkAdapter.notifyDataSetChanged();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
