package app.downloads.adapter;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

/**
 * Each emitted list is stored in downloads.list, and that same value is then passed to the recent
 * adapter. recentAdapter must be set or this throws.
 */
public final class DownloadListObserver implements Observer {
    public final HomeAdapter.ListRef downloads;
    public final HomeAdapter homeAdapter;

    public DownloadListObserver(HomeAdapter.ListRef downloads, HomeAdapter homeAdapter) {
        this.downloads = downloads;
        this.homeAdapter = homeAdapter;
    }

    @Override
    public final void onChanged(Object object) {
        HomeAdapter.ListRef downloads = this.downloads;
        HomeAdapter homeAdapter = this.homeAdapter;
        List list = (List) object;
        downloads.setList(list);
        RecentAdapter recentAdapter = homeAdapter.getRecentAdapter();
        Objects.requireNonNull(recentAdapter);
        recentAdapter.setDownloads((List) downloads.getList());
    }
}
