/*
 * A predicate that matches any Download whose path equals the path of the download captured at
 * construction. It is used with removeIf to drop every entry that shares that path.
 */
package app.applist;

import com.nortaro.xfoldx.bean.Download;

import java.util.Objects;
import java.util.function.Predicate;

public final class DownloadPathMatcher implements Predicate {
    public final Download download;

    public DownloadPathMatcher(Download download) {
        this.download = download;
    }

    @Override
    public final boolean test(Object obj) {
        Download download = this.download;
        Download downloadBean = (Download) obj;
        FolderFragment.Companion companion = FolderFragment.Companion;
        String path = downloadBean.getPath();
        String targetPath = download.getPath();

        // Objects.equals also counts two null paths as equal.
        return Objects.equals(path, targetPath);
    }

}
