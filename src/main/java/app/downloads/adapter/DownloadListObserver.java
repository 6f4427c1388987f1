package app.downloads.adapter;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

/**
 * Each emitted list is stored in downloads.c, and that same value is then passed to the recent
 * adapter. recentAdapter must be set or this throws.
 */
public final class DownloadListObserver implements Observer {
    public final gg.w downloads;
    public final HomeAdapter homeAdapter;

    public DownloadListObserver(gg.w downloads, HomeAdapter homeAdapter) {
        this.downloads = downloads;
        this.homeAdapter = homeAdapter;
    }

    @Override
    public final void onChanged(Object object) {
        gg.w downloads = this.downloads;
        HomeAdapter homeAdapter = this.homeAdapter;
        List list = (List) object;
        downloads.c = list;
        RecentAdapter recentAdapter = homeAdapter.recentAdapter;
        Objects.requireNonNull(recentAdapter);
        recentAdapter.setDownloads((List) downloads.c);
    }
}
