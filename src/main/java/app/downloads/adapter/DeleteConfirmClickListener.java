/*
 * Asks for confirmation in an appcompat AlertDialog when a bookmark's control is clicked. The
 * title, message and button labels all come from string resources of the adapter's context. The
 * positive button is given a BookmarkDeleteCoroutine that holds the captured bookmark, and the
 * negative button uses the shared DismissClickListener.
 */
package app.downloads.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.nortaro.xfoldx.bean.BookMarkBean;

import java.util.Objects;

/**
 * Shows a confirmation dialog before acting on a bookmark. Negative only dismisses; positive
 * removes the bookmark through BookmarkDeleteCoroutine.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final BookmarkAdapter bookmarkAdapter;
    public final BookMarkBean bookmark;

    public DeleteConfirmClickListener(BookmarkAdapter bookmarkAdapter, BookMarkBean bookmark) {
        this.bookmarkAdapter = bookmarkAdapter;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(View view) {
        BookmarkAdapter bookmarkAdapter = this.bookmarkAdapter;
        BookMarkBean bookMarkBean = this.bookmark;
        Context context = bookmarkAdapter.getContext();
        // Throws NullPointerException before the dialog is built if the adapter has no context.
        Objects.requireNonNull(context);
        // The dialog is built and shown in one chain, and no reference to it is kept.
        new AlertDialog.Builder(context).setTitle(bookmarkAdapter.getContext().getString(2131886799)).setMessage(bookmarkAdapter.getContext().getString(2131886387))
                .setNegativeButton(bookmarkAdapter.getContext().getString(2131886291), DismissClickListener.INSTANCE)
                .setPositiveButton(bookmarkAdapter.getContext().getString(2131886756), new BookmarkDeleteCoroutine(bookMarkBean)).show();
    }
}
