/*
 * Writes a progress text into the activity's header: a string resource followed by "done/total".
 * With 10 items and deletedCount 7 it shows 3/10. It touches a view, so it is run on the UI thread
 * through runOnUiThread.
 */
package app.adapter;

import app.databinding.ListHeaderBinding;

import com.nortaro.xfoldx.similarPhoto.blurryPicture.BlurryPictureActivity;

public final class SelectedCountUpdater implements Runnable {
    public final BlurryPictureActivity activity;
    public final int deletedCount;

    @Override
    public final void run() {
        BlurryPictureActivity activity = this.activity;
        int defaultFlag = BlurryPictureActivity.Companion.getDefaultFlag();
        ((ListHeaderBinding) activity.getBinding()).emptyText.setText(activity.getString(2131886817) + (activity.getItems().size() - this.deletedCount) + "/" + activity.getItems().size());
    }

    public SelectedCountUpdater(BlurryPictureActivity activity, int deletedCount) {
        this.activity = activity;
        this.deletedCount = deletedCount;
    }
}
