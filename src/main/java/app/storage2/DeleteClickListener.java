/*
 * Click handler for the storage screen. Mode 0 shows a confirmation alert for the current
 * selection. Its positive button goes to a ConfirmClickListener created with the activity and 1,
 * and its negative button only dismisses. Any other mode closes the activity.
 */
package app.storage2;

import android.app.AlertDialog;
import android.view.View;

import app.dialog.ConfirmClickListener;
import app.dialog.DismissClickListener;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

public final class DeleteClickListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final int mode;

    public DeleteClickListener(final StorageActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                // Ask for confirmation only when something is selected
                if (activity.selectedFiles.size() != 0) {
                    new AlertDialog.Builder(activity).setMessage(2131886392)
                            .setPositiveButton(2131886750, new ConfirmClickListener(activity, 1))
                            .setNegativeButton(2131886291, DismissClickListener.DISMISS_ONLY)
                            .create().show();
                }
                break;
            default:
                activity.finish();
                break;
        }
    }
}
