package adapter;

import android.view.View;

import com.nortaro.xfoldx.bean.AppInfo;

import gg.w;

/**
 * A long press opens the app popup at the pressed view. info.c must hold an AppInfo.
 */
public final class AppLongClickListener implements View.OnLongClickListener {
    public final AppsAdapter adapter;
    public final w info;

    public AppLongClickListener(AppsAdapter adapter, w info) {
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
        adapter.showAppPopup(
                it,
                (AppInfo) info.c
        );
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
