/*
 * Binds one adapter and one installed-app entry at construction, and on a long press passes the
 * pressed view and that entry to the adapter's showAppPopup.
 */
package adapter;

import android.view.View;

import com.nortaro.xfoldx.bean.AppInfo;


/**
 * A long press opens the app popup at the pressed view.
 */
public final class AppLongClickListener implements View.OnLongClickListener {
    public final AppsAdapter adapter;
    public final AppInfo info;

    public AppLongClickListener(AppsAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View it) {
        AppsAdapter adapter = this.adapter;
        AppInfo info = this.info;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "$info");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        adapter.showAppPopup(
                it,
                info
        );
        // Returning false reports the long press as not consumed.
        return false;
    }
}
