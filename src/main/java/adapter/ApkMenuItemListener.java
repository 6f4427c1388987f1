/*
 * Sends a popup-menu choice for one APK entry to its action: install, rename, delete after
 * confirmation, copy the path, or show details. Each branch uses the adapter's context for its
 * dialogs and starts the next step, such as ApkDeleteClickListener for the delete confirmation or
 * RenameClickListener for the rename dialog. The work itself happens in those listeners and
 * helpers.
 */
package adapter;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.nortaro.xfoldx.R;

import app.databinding.EditTextPairAltBinding;

import app.dialog.ApkDetailDialog;

import app.listeners.DispatchClickListener2;

import com.nortaro.xfoldx.bean.ApkInfo;


import util.PathHelper;

public final class ApkMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final AppsAdapter adapter;
    public final ApkInfo apkInfo;
    public final PopupMenu popupMenu;

    public ApkMenuItemListener(AppsAdapter adapter, ApkInfo apkInfo, PopupMenu popupMenu) {
        this.adapter = adapter;
        this.apkInfo = apkInfo;
        this.popupMenu = popupMenu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AppsAdapter adapter = this.adapter;
        ApkInfo apkInfo = this.apkInfo;
        PopupMenu popupMenu = this.popupMenu;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apkInfo, "$apkInfo");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popupMenu, "$popupMenu");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "menuItem");
        // Item IDs that match no case fall through the switch and do nothing.
        switch (item.getItemId()) {
            case R.id.install:
                // Install passes the popup, adapter and APK to ApkMenuContinuation, launched on
                // the main thread.
                new ApkMenuContinuation(popupMenu, adapter, apkInfo).launch();
                break;
            case R.id.edit:
                AlertDialog dialog = new AlertDialog.Builder(adapter.context).create();
                // The rename dialog is prefilled with the APK's current name. The second text view
                // applies the rename through RenameClickListener, which gets the binding, APK,
                // adapter and dialog.
                EditTextPairAltBinding binding = EditTextPairAltBinding.inflate(LayoutInflater.from(adapter.context));
                dialog.setView(binding.root);
                binding.editText.setText(apkInfo.getName());
                binding.secondTextView.setOnClickListener(new RenameClickListener(binding, apkInfo, adapter, dialog));
                binding.firstTextView.setOnClickListener(new DispatchClickListener2(dialog, 2));
                // show is called only if the dialog is not already on screen.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            case R.id.delete:
                // The message and button texts are given as string resource IDs. The positive
                // button deletes through ApkDeleteClickListener, and the negative one only closes
                // the dialog.
                new AlertDialog.Builder(adapter.context)
                        .setMessage(2131886859)
                        .setPositiveButton(
                                2131886750,
                                new ApkDeleteClickListener(apkInfo, adapter)).setNegativeButton(
                        2131886291,
                        CloseDialogClickListener.instance)
                        .create()
                        .show();
                break;
            case R.id.copy_path:
                PathHelper.copyPath(adapter.context, apkInfo.getPath());
                break;
            case R.id.info:
                new ApkDetailDialog(
                        adapter.context,
                        apkInfo
                ).show();
                break;
        }

        // Returns false for every item, including handled ones.
        return false;
    }
}
