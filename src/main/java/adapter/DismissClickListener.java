/*
 * Dismisses the dialog its button belongs to; being stateless, one static instance is reused by
 * all callers.
 */
package adapter;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
