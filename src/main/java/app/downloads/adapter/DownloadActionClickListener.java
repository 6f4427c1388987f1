package app.downloads.adapter;

import android.content.Intent;
import android.view.View;

import app.ui.FileUtilsKt;
import com.nortaro.xfoldx.bean.Download;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;

import java.io.File;

/**
 * type 0 expects a Download, plus the DownloadListAdapter as extra. Any
 * other type expects a SafeFolderActivity plus the Intent to launch.
 */
public final class DownloadActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public DownloadActionClickListener(Object object, Object extra, int type) {
        this.type = type;
        this.target = object;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                Download download = (Download) this.target;
                DownloadListAdapter downloadListAdapter = (DownloadListAdapter) this.extra;
                FileUtilsKt.openFile(new File(download.getPath()), downloadListAdapter.getActivity());
                return;
            }
            default: {
                SafeFolderActivity safeFolderActivity = (SafeFolderActivity) this.target;
                Intent intent = (Intent) this.extra;
                int noFlags = SafeFolderActivity.NO_FLAGS;
                // The Intent is handed to the launcher returned by getRegisterLauncher() instead of being
                // started directly.
                safeFolderActivity.getRegisterLauncher().launch(intent);
                return;
            }
        }
    }
}
