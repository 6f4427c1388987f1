/*
 * Click handler for the storage screen. Mode 0 opens a list dialog whose selection goes to a
 * StorageModeListener for the same activity. Any other mode returns the current folder path to the
 * caller and closes the activity.
 */
package app.storage2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.dialog.ListDialog;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

public final class PickPathClickListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final int mode;

    public PickPathClickListener(final StorageActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                ListDialog dialog = new ListDialog(activity);
                dialog.listener = new StorageModeListener(activity);
                dialog.show();
                break;
            default:
                // Return the current folder path to the caller
                Intent intent = new Intent();
                intent.putExtra("TYPE", activity.getMCurrentFile().getPath());
                // The result is RESULT_OK; the caller reads the folder path from the "TYPE"
                // extra.
                activity.setResult(Activity.RESULT_OK, intent);
                // setResult has to come before finish, or the caller would not receive the path.
                activity.finish();
                break;
        }
    }
}
