/*
 * Runs the popup-menu choice for one installed app: uninstall after a confirm dialog, open the
 * system app-details screen, or back up the app's package file. The backup copies the file from
 * the app's source directory into the adapter's backup directory on the calling thread, then shows
 * a dialog naming that directory. Uninstall confirmation goes on to AppUninstallClickListener.
 */
package adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.nortaro.xfoldx.R;

import com.nortaro.xfoldx.bean.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class AppMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AppInfo appInfo;
    public final AppsAdapter adapter;

    public AppMenuItemListener(AppInfo appInfo, AppsAdapter adapter) {
        this.appInfo = appInfo;
        this.adapter = adapter;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AppInfo appInfo = this.appInfo;
        AppsAdapter adapter = this.adapter;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appInfo, "$appInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        switch (menuItem.getItemId()) {
            case R.id.action_uninstall:
                new AlertDialog.Builder(adapter.context)
                        .setTitle(appInfo.getAppName())
                        .setMessage(2131887052)
                        .setPositiveButton(
                                2131886750,
                                new AppUninstallClickListener(adapter, appInfo)).setNegativeButton(
                                2131886291,
                                CancelClickListener.instance)
                        .create()
                        .show();
                break;
            case R.id.info:
                // The settings screen is addressed with a package: URI, e.g. package name
                // com.example.app gives package:com.example.app.
                Uri uri = Uri.parse(new StringBuilder().append("package:").append(appInfo.getPackageName()).toString());
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri);
                adapter.context.startActivity(intent);
                break;
                case R.id.action_backup:
                    String oldPathName = appInfo.getSourceDir();
                    // backupDir is joined to the file name with no separator added, so it must end
                    // in one. For example, backupDir /sdcard/Backup/, name Foo and version 1.2
                    // give /sdcard/Backup/Foo_1.2.apk.
                    String newPathName = adapter.backupDir + appInfo.getAppName() + "_" + appInfo.getVersionName() + ".apk";
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldPathName, "oldPathName");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPathName, "newPathName");
                    try {
                        int byteread = 0;
                        Log.e("--Method--", "starty");
                        File oldFile = new File(oldPathName);

                        // Each of the three source checks logs and returns false before any stream
                        // is opened or any directory is created.
                        if (!oldFile.exists()) { //文件不存在时
                            Log.e("--Method--", "copyFile:  oldFile not exist.");
                            return false;
                        } else if (!oldFile.isFile()) {
                            Log.e("--Method--", "copyFile:  oldFile not file.");
                            return false;
                        } else if (!oldFile.canRead()) {
                            Log.e("--Method--", "copyFile:  oldFile cannot read.");
                            return false;
                        }

                        // Missing backup folders are created with mkdirs. If creation fails,
                        // opening the output stream throws and the catch below handles it.
                        File fileNew = new File(adapter.backupDir);
                        if (!fileNew.exists()) {//如果文件夹不存在
                            fileNew.mkdirs();//创建文件夹
                        }

                        FileInputStream inStream = new FileInputStream(oldPathName); //读入原文件
                        FileOutputStream fs = new FileOutputStream(newPathName);
                        byte[] buffer = new byte[1024];

                        // read returns -1 at end of file, and only the bytes read in each pass are
                        // written, so a short last chunk is copied exactly.
                        while ((byteread = inStream.read(buffer)) != -1) {
                            fs.write(buffer, 0, byteread);
                        }
                        inStream.close();

                        fs.flush();
                        fs.close();
                        new AlertDialog.Builder(adapter.context)
                                .setTitle(2131886270)
                                .setMessage("Path:" + adapter.backupDir)
                                .setPositiveButton(
                                        2131886750,
                                        DismissClickListener.instance)
                                .create()
                                .show();
                    } catch (Exception e) {
                        // Any I/O failure is only printed: no dialog is shown and the method still
                        // returns false.
                        e.printStackTrace();

                    }
                    break;
        }
        return false;
    }
}
