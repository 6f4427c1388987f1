/*
 * A single shared dialog button listener whose handler performs no work of its own.
 */
package app.downloads.adapter;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int defaultFlag = BookmarkAdapter.BookmarkHolder.ITEM_TYPE;
    }
}
