/*
 * Click handler for the storage screen. Mode 0 flips the file list between view modes 0 and 1 and
 * saves the choice in AppConfig. It then redraws every item and swaps the toggle icon to match.
 * Any other mode closes the activity.
 */
package app.storage2;

import android.view.View;

import app.config.AppConfig;
import app.databinding.ActivityStorageBinding;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

public final class ToggleViewClickListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final int mode;

    public ToggleViewClickListener(final StorageActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                // Switch the adapter's view mode between 0 and 1 and store it
                FileAdapter adapter = activity.getAdapter();
                int viewMode;
                // Any value other than 0 switches back to 0.
                if (adapter.viewMode == 0) {
                    viewMode = 1;
                } else {
                    viewMode = 0;
                }
                adapter.viewMode = viewMode;
                AppConfig.saveViewMode(viewMode);
                // The adapter's mode changes before this refresh so rebound items use the new
                // mode. The range covers all current file entries.
                adapter.notifyItemRangeChanged(0, adapter.fileData.size());
                // The icon follows the adapter's new mode, read back through the activity.
                if (activity.getAdapter().viewMode == 0) {
                    ((ActivityStorageBinding) activity.getBinding()).viewToggle.setImageResource(2131231386);
                } else {
                    ((ActivityStorageBinding) activity.getBinding()).viewToggle.setImageResource(2131231387);
                }
                break;
            default:
                activity.finish();
                break;
        }
    }
}
