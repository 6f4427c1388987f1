/*
 * Handles the storage screen's popup menu for the current selection, choosing the action by item
 * id. Compress and unzip only arm pendingRequest and relabel the bottom action bar, leaving the
 * actual work to that bar's button. Share, rename, info and shortcut act at once, and the last
 * three use only the first selected file. Every branch returns false.
 */
package app.storage2;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;
import androidx.media.R;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.databinding.ActivityStorageBinding;
import app.databinding.EditTextPairAltBinding;
import app.dialog.ChooserDialog;
import app.dialog.FileInfoDialog;
import app.common.ShortcutCreateCallback;

public final class StorageMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final StorageActivity activity;

    public StorageMenuItemListener(StorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        StorageActivity activity = this.activity;
        // Ids are compared as literal resource values, so they must match the ids in the inflated
        // menu.
        switch (menuItem.getItemId()) {
            case 2131362125:
                // Only arms the action; the bottom bar button later dispatches on pendingRequest in
                // ToolbarClickListener.
                activity.pendingRequest = activity.REQUEST_COMPRESS;
                ((ActivityStorageBinding) activity.getBinding()).actionTitle.setText(2131886189);
                ((ActivityStorageBinding) activity.getBinding()).actionHint.setText(2131886197);
                ((ActivityStorageBinding) activity.getBinding()).actionButton.setText(2131886189);
                activity.hideBottomActions();
                return false;
            case 2131362987:
                // Share sends every selected file as a content URI from the app's FileProvider,
                // whose authority is the package name plus ".provider".
                ArrayList arrayList = activity.selectedFiles;
                try {
                    ArrayList arrayList2 = new ArrayList();
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        // getUriForFile throws for a file outside the provider's configured paths;
                        // the catch below then drops the whole share without any message.
                        arrayList2.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", (File) it.next()));
                    }
                    Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
                    intent.setType("*/*");
                    intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList2);
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                    // read the URIs.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Request code 444 tags the chooser's result when it returns to the activity.
                    activity.startActivityForResult(Intent.createChooser(intent, "share"), 444);
                    return false;
                } catch (Exception unused) {
                    return false;
                }
            case 2131362901:
                // get(0) requires at least one selected file; when several are selected, only the
                // first is renamed.
                File file = (File) activity.selectedFiles.get(0);
                AlertDialog create = new AlertDialog.Builder(activity).create();
                EditTextPairAltBinding inflate = EditTextPairAltBinding.inflate(LayoutInflater.from(activity));
                create.setView(inflate.root);
                inflate.editText.setText(file.getName());
                // The confirm view hands binding, file and dialog to SelectAllClickListener
                // variant 0, which does the rename; the other view gets a ClickHandler with the
                // dialog.
                inflate.secondTextView.setOnClickListener(new SelectAllClickListener((Object) inflate, (Object) file, activity, (Object) create, 0));
                inflate.firstTextView.setOnClickListener(new app.di.ClickHandler(create, 6));
                // The show call is guarded by isShowing so the dialog is not shown twice.
                if (!create.isShowing()) {
                    create.show();
                }
                return false;
            case R.id.info:
                new FileInfoDialog(activity, (File) activity.selectedFiles.get(0)).show();
                return false;
            case com.applovin.sdk.R.id.shortcut:
                // The shortcut reopens this same activity with the VIEW action and the file's path
                // in the FILE_PATH extra.
                Intent intent2 = new Intent(activity, StorageActivity.class);
                intent2.setAction("android.intent.action.VIEW");
                intent2.putExtra("FILE_PATH", ((File) activity.selectedFiles.get(0)).getPath());
                String path = ((File) activity.selectedFiles.get(0)).getPath();
                String name = ((File) activity.selectedFiles.get(0)).getName();
                ShortcutManager systemService = activity.getSystemService(ShortcutManager.class);
                ChooserDialog chooserDialog = new ChooserDialog(activity);
                // ShortcutCreateCallback receives the ShortcutManager, the path, the name, the
                // intent and an icon resource, and runs when the chooser dialog calls back.
                chooserDialog.callback = new ShortcutCreateCallback(systemService, activity, path, name, intent2, 2131231326);
                chooserDialog.show();
                return false;
            // Like compress, this only sets up the bottom bar; nothing is unzipped until its
            // button is pressed.
            case 2131363548:
                // Arms REQUEST_UNZIP; confirming it later calls openZipFile() in
                // ToolbarClickListener.
                activity.pendingRequest = activity.REQUEST_UNZIP;
                ((ActivityStorageBinding) activity.getBinding()).actionTitle.setText(2131886206);
                ((ActivityStorageBinding) activity.getBinding()).actionHint.setText(2131886200);
                ((ActivityStorageBinding) activity.getBinding()).actionButton.setText(2131886206);
                activity.hideBottomActions();
                return false;
            // Unknown ids do nothing and return false.
            default:
                return false;
        }
    }
}
