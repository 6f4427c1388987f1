/*
 * Handles list emissions for two targets chosen by type. Type 0 always replaces a HomeAdapter's
 * recent row with the list. Any other type updates a FolderFragment's downloads, switches between
 * its empty view and its list, and hides its progress bar.
 */
package app.downloads.adapter;

import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import app.applist.FolderFragment;
import app.databinding.FragmentLayerBinding;

import java.util.List;
import java.util.Objects;

public final class VisibilityObserver implements Observer {
    public final int type;
    public final Object target;

    public VisibilityObserver(Object object, int type) {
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
                Objects.requireNonNull(recentAdapter);
                // There is no emptiness check here, so an empty list clears the row, unlike type 0
                // in ListObserver and ViewStateObserver.
                recentAdapter.setDownloads(list);
                return;
            }
            default: {
                FolderFragment folderFragment = (FolderFragment) this.target;
                List list = (List) object;
                FolderFragment.Companion companion = FolderFragment.Companion;
                // A null or empty list keeps the previous downloads and adapter contents and only
                // switches to the empty view.
                boolean isEmpty = list == null || list.isEmpty();
                if (!isEmpty) {
                    folderFragment.downloads = list;
                    // The adapter must be set, or requireNonNull throws before the views are
                    // switched.
                    DownloadListAdapter adapter = folderFragment.getAdapter();
                    Objects.requireNonNull(adapter);
                    adapter.setDownloads(list);
                    ViewBinding binding = folderFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((FragmentLayerBinding) binding).emptyView.setVisibility(8);
                    binding = folderFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((FragmentLayerBinding) binding).recyclerView.setVisibility(0);
                } else {
                    ViewBinding binding = folderFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((FragmentLayerBinding) binding).emptyView.setVisibility(0);
                    binding = folderFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((FragmentLayerBinding) binding).recyclerView.setVisibility(8);
                }
                // This step runs after both branches, so the progress bar is hidden after every
                // emission, empty or not.
                ViewBinding binding = folderFragment.getBinding();
                Objects.requireNonNull(binding);
                // The bar is changed only when it is currently visible. The binding is checked for
                // null again before each use.
                if (((FragmentLayerBinding) binding).progressBar.getVisibility() == 0) {
                    binding = folderFragment.getBinding();
                    Objects.requireNonNull(binding);
                    ((FragmentLayerBinding) binding).progressBar.setVisibility(8);
                }
                return;
            }
        }
    }
}
