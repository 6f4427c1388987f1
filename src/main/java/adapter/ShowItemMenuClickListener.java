/*
 * Handles a click in a grid row for an APK: it takes the row's action image view from the holder's
 * binding and opens the adapter's APK popup anchored to it.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortaro.xfoldx.bean.ApkInfo;


public final class ShowItemMenuClickListener implements View.OnClickListener {
    public final AppsAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final ApkInfo info;

    public ShowItemMenuClickListener(AppsAdapter adapter, RecyclerView.ViewHolder holder, ApkInfo info) {
        this.adapter = adapter;
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        AppsAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        ApkInfo info = this.info;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "$holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "$info");
        // holder must be a GridItemHolder, or the cast throws ClassCastException.
        ImageView anchor = ((AppsAdapter.GridItemHolder) holder).getBinding().action;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(anchor, "holder.binding.action");
        // The popup is shown for the info captured at construction, not looked up from the
        // holder's position.
        adapter.showApkPopup(
                anchor,
                info
        );
    }
}
