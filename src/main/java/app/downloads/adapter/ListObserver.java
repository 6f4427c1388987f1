/*
 * Handles list emissions for two targets chosen by type. Type 0 feeds a HomeAdapter's recent row,
 * and any other type refills the large or archive files screen and hides its loading view.
 */
package app.downloads.adapter;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.LoadingFormBinding;
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ListObserver implements Observer {
    public final int type;
    public final Object target;

    public ListObserver(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.type) {
            case 0: {
                HomeAdapter homeAdapter = (HomeAdapter) this.target;
                List list = (List) object;
                RecentAdapter recentAdapter = homeAdapter.getRecentAdapter();
                // The recent adapter must exist before the first emission, or requireNonNull
                // throws.
                Objects.requireNonNull(recentAdapter);
                // An empty recent list leaves the top media that filled the row meanwhile.
                if (!list.isEmpty() || recentAdapter.getDownloads().isEmpty()) {
                    // For example, an empty emission while the row holds three items leaves those
                    // items in place. An empty emission into an empty row still calls
                    // setDownloads.
                    recentAdapter.setDownloads(list);
                }
                return;
            }
            default: {
                LargeOrAchivesFilesActivity largeOrAchivesFilesActivity = (LargeOrAchivesFilesActivity) this.target;
                List list = (List) object;
                LargeOrAchivesFilesActivity.Companion companion = LargeOrAchivesFilesActivity.Companion;
                // The shared allFiles list is cleared and refilled in place, so the same list
                // object is passed to the adapter each time.
                largeOrAchivesFilesActivity.getAllFiles().clear();
                ArrayList allFiles = largeOrAchivesFilesActivity.getAllFiles();
                allFiles.addAll(list);
                ((LoadingFormBinding) largeOrAchivesFilesActivity.getBinding()).loadingView.setVisibility(View.GONE);
                largeOrAchivesFilesActivity.getAdapter().setFileData(largeOrAchivesFilesActivity.getAllFiles());
                return;
            }
        }
    }
}
