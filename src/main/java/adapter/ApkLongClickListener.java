package adapter;

import android.view.View;

import com.nortaro.xfoldx.bean.ApkInfo;

import gg.w;

/**
 * A long press opens the APK popup at the pressed view. info.c must hold an ApkInfo.
 */
public final class ApkLongClickListener implements View.OnLongClickListener {
    public final AppsAdapter adapter;
    public final w info;

    public ApkLongClickListener(AppsAdapter adapter, w info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final boolean onLongClick(View it) {
        AppsAdapter adapter = this.adapter;
        w info = this.info;
        r8.a_2.h(adapter, "this$0");
        r8.a_2.h(info, "$info");
        r8.a_2.g(it, "it");
        adapter.showApkPopup(
                it,
                (ApkInfo) info.c
        );
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
