/*
 * Dialog button handler that only dismisses its dialog; it keeps no state, so one shared instance
 * suffices.
 */
package app.storage2;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
