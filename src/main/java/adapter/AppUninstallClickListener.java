/*
 * On the confirm button of the uninstall dialog, passes the app's package name to the adapter's
 * onItemSelected callback if one is set, then dismisses the dialog. With no callback the dialog
 * just closes.
 */
package adapter;

import android.content.DialogInterface;

import com.nortaro.xfoldx.bean.AppInfo;

public final class AppUninstallClickListener implements DialogInterface.OnClickListener {
    public final AppsAdapter adapter;
    public final AppInfo appInfo;

    public AppUninstallClickListener(AppsAdapter adapter, AppInfo appInfo) {
        this.adapter = adapter;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppsAdapter adapter = this.adapter;
        AppInfo appInfo = this.appInfo;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appInfo, "$appInfo");
        kotlin.jvm.functions.Function1 function1 = adapter.onItemSelected;
        if (function1 != null) {
            function1.invoke(appInfo.getPackageName());
        }
        dialog.dismiss();
    }
}
