package app.storage2;

import android.view.View;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

/**
 * Mode 0 starts the copy operation. Any other mode asks for the name of a new folder.
 */
public final class CopyClickListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final int mode;

    public CopyClickListener(final StorageActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                activity.pendingRequest = activity.REQUEST_COPY;
                activity.startOperation();
                break;
            default:
                activity.showNewNameDialog(1);
                break;
        }
    }
}
