/*
 * Click handler for the storage screen. Mode 0 opens an options dialog whose choices go to a
 * StorageActionListener for the same activity. Any other mode closes the activity.
 */
package app.storage2;

import android.view.View;

import app.dialog.OptionsDialog;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final int mode;

    public ActionClickListener(final StorageActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                OptionsDialog dialog = new OptionsDialog(activity);
                dialog.callback = new StorageActionListener(activity);
                dialog.show();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
