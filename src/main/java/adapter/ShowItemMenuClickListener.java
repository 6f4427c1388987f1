package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortaro.xfoldx.bean.ApkInfo;

import gg.w;

/**
 * Opens the APK popup anchored at the item's more icon, not at the clicked view.
 */
public final class ShowItemMenuClickListener implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final w info;

    public ShowItemMenuClickListener(AppsAdapter adapter, RecyclerView.ViewHolder holder, w info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        AppsAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        w info = this.info;
        r8.a_2.h(adapter, "this$0");
        r8.a_2.h(holder, "$holder");
        r8.a_2.h(info, "$info");
        // holder must be a GridItemHolder and info.c an ApkInfo, or the casts throw
        // ClassCastException.
        ImageView view1 = ((AppsAdapter.GridItemHolder) holder).binding.ivMore;
        r8.a_2.g(view1, "holder.binding.ivMore");
        adapter.showApkPopup(
                view1,
                (ApkInfo) info.c
        );
    }
}
