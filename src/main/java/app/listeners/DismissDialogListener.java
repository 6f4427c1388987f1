/*
 * Dialog button handler that dismisses whichever dialog was clicked, shared through one stateless
 * static instance.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface anInterface, int value) {
        anInterface.dismiss();
    }
}
