/*
 * Stateless dialog button listener; the one shared instance serves every dialog and only dismisses
 * it.
 */
package adapter;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public static final CloseDialogClickListener instance = new CloseDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
