package app.downloads.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.FileUtilsKt;
import app.pictures.PictureAdapter;
import com.nortaro.xfoldx.bean.Download;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.PowerMenu;

import java.io.File;

/**
 * type 0 opens a download, 1 reports a picture to the adapter callback, and any other value treats
 * target as a PowerMenu and extra as an optional action.
 */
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
                gg.w download = (gg.w) this.target;
                DownloadListAdapter downloadListAdapter = (DownloadListAdapter) this.extra;
                FileUtilsKt.openFile(new File(((Download) download.c).getPath()), downloadListAdapter.activity);
                return;
            }
            case 1: {
                PictureAdapter pictureAdapter = (PictureAdapter) this.target;
                RecyclerView.ViewHolder holder = (PictureAdapter.PictureHolder) this.extra;
                int defaultFlag = PictureAdapter.PictureHolder.DEFAULT_FLAG;
                fg.l_2 callback = pictureAdapter.callback;
                if (callback != null) {
                    // The position is read at click time, so it follows item moves.
                    // getBindingAdapterPosition returns -1 for a holder that is not bound, and get
                    // then throws.
                    callback.invoke(pictureAdapter.pictures.get(holder.getBindingAdapterPosition()));
                }
                return;
            }
            default: {
                AbstractPowerMenu powerMenu = (PowerMenu) this.target;
                fg.a_2 action = (fg.a_2) this.extra;
                // b() runs only when p is set, and the action runs afterwards. A null action
                // leaves only the menu step.
                if (powerMenu.p) {
                    powerMenu.b();
                }
                if (action != null) {
                    action.invoke();
                }
                return;
            }
        }
    }
}
