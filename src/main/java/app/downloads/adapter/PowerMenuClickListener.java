/*
 * Runs one of three click actions chosen by type. Type 0 opens a Download's file through
 * FileUtilsKt.openFile. Type 1 passes the clicked picture to the PictureAdapter's callback. Any
 * other type closes a PowerMenu and then runs an optional action. target and extra are cast
 * separately in each branch, so every type must be paired with objects of the matching classes.
 */
package app.downloads.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.FileUtilsKt;
import viewer.PictureAdapter;
import com.nortaro.xfoldx.bean.Download;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.PowerMenu;

import java.io.File;

public final class PowerMenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public PowerMenuClickListener(Object object, Object extra, int type) {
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
                // The File is built from the download's stored path on each click.
                FileUtilsKt.openFile(new File(download.getPath()), downloadListAdapter.getActivity());
                return;
            }
            case 1: {
                PictureAdapter pictureAdapter = (PictureAdapter) this.target;
                // The holder is used only to find the clicked row at click time, not at bind time.
                RecyclerView.ViewHolder holder = (PictureAdapter.PictureHolder) this.extra;
                int defaultFlag = PictureAdapter.PictureHolder.DEFAULT_FLAG;
                kotlin.jvm.functions.Function1<? super Download, kotlin.Unit> callback = pictureAdapter.callback;
                if (callback != null) {
                    // getBindingAdapterPosition is read when the click happens, so the picture
                    // chosen follows inserts and removals made after binding. A null callback
                    // skips the lookup entirely.
                    callback.invoke(pictureAdapter.pictures.get(holder.getBindingAdapterPosition()));
                }
                return;
            }
            default: {
                AbstractPowerMenu powerMenu = (PowerMenu) this.target;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.extra;
                // The menu is dismissed only while it is showing, and the action runs afterwards. A
                // null action leaves only the menu step.
                if (powerMenu.isShowing()) {
                    powerMenu.dismiss();
                }
                if (action != null) {
                    action.invoke();
                }
                return;
            }
        }
    }
}
