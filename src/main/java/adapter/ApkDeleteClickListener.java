/*
 * Handles the confirm button of an APK delete dialog. It deletes the file at the APK's path and,
 * only if that succeeds, drops the entry from the adapter's item list, redraws the list and asks
 * the media scanner to rescan external storage. The dialog is dismissed whether or not the delete
 * worked.
 */
package adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.nortaro.xfoldx.bean.ApkInfo;

import java.io.File;
import java.util.List;

public final class ApkDeleteClickListener implements DialogInterface.OnClickListener {
    public final ApkInfo apkInfo;
    public final AppsAdapter adapter;

    public ApkDeleteClickListener(ApkInfo apkInfo, AppsAdapter adapter) {
        this.apkInfo = apkInfo;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ApkInfo apkInfo = this.apkInfo;
        AppsAdapter adapter = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apkInfo, "$apkInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        File apkFile = new File(apkInfo.getPath());
        // File.delete returns false rather than throwing when the file is missing or cannot be
        // removed, so a failed delete leaves the list untouched.
        boolean delete = apkFile.delete();

        if (delete) {
            //Just delete list item, and notify adapter
            List<Object> list = adapter.getItems();
            kotlin.jvm.internal.Intrinsics.checkNotNull(list);
            List<Object> list2 = adapter.getItems();
            kotlin.jvm.internal.Intrinsics.checkNotNull(list2);
            // The entry is found by an equals lookup in the same list it is removed from, and
            // notifyDataSetChanged then redraws every row.
            list.remove(list2.indexOf(apkInfo));
            adapter.notifyDataSetChanged();

            //Scan mediastorage for updating resources
            Context context = adapter.context;
            Intent intent1 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            File file = Environment.getExternalStorageDirectory(); //scan whole filesystem
            StringBuilder sb = new StringBuilder();
            intent1.setData(Uri.parse(sb.append("file://").append(file).toString()));
            context.sendBroadcast(intent1);
        }

        dialog.dismiss();
    }
}
