/*
 * Binds one adapter and one APK entry at construction, and on a long press hands the pressed view
 * and that entry to the adapter's showApkPopup.
 */
package adapter;

import android.view.View;

import com.nortaro.xfoldx.bean.ApkInfo;


/**
 * A long press opens the APK popup at the pressed view.
 */
public final class ApkLongClickListener implements View.OnLongClickListener {
    public final AppsAdapter adapter;
    public final ApkInfo info;

    public ApkLongClickListener(AppsAdapter adapter, ApkInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View it) {
        AppsAdapter adapter = this.adapter;
        ApkInfo info = this.info;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "$info");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
        adapter.showApkPopup(
                it,
                info
        );
        // Returning false reports the long press as not consumed.
        return false;
    }
}
