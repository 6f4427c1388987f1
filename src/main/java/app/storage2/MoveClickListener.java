/*
 * Click handler for the storage screen. Mode 0 records REQUEST_MOVE as the activity's pending
 * request and then starts the operation. Any other mode hands the current folder path back to the
 * caller and closes the activity.
 */
package app.storage2;

import android.content.Intent;
import android.view.View;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

public final class MoveClickListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final int mode;

    public MoveClickListener(final StorageActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                activity.pendingRequest = activity.REQUEST_MOVE;
                activity.startOperation();
                break;
            default:
                // Return the current folder path to the caller with result code 1013
                Intent intent = new Intent();
                // The path travels under the "TYPE" extra, as in PickPathClickListener, but with
                // result code 1013 instead of RESULT_OK.
                intent.putExtra("TYPE", activity.getMCurrentFile().getPath());
                activity.setResult(1013, intent);
                activity.finish();
                break;
        }
    }
}
