/*
 * A single click listener serving two screens, with variant choosing its job. Variant 0 is the
 * rename dialog's confirm button: it renames the given file to the typed name inside the same
 * parent folder, reloads the current directory and closes the dialog. Any other variant flips a
 * shared select-all flag on the battery saver screen, gives every app in the list that flag, swaps
 * the header icon and refreshes the adapter. The three Object fields hold different types for each
 * variant and are cast back in onClick.
 */
package app.storage2;

import android.app.AlertDialog;
import android.view.View;

import com.nortaro.xfoldx.bean.BatteryApp;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.toolkit.BatterySaverActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.base.BaseResultActivity;
import app.batterysaver.BatteryAppAdapter;
import app.databinding.EditTextPairAltBinding;
import app.databinding.LottieListBinding;
import dialog.DialogCallback;

public final class SelectAllClickListener implements View.OnClickListener {
    public final BaseResultActivity controller;
    public final Object first;
    public final Object second;
    public final Object third;
    // 0: confirm of the rename dialog, otherwise: toggle select-all of battery apps
    public final int variant;

    /**
     * Parameter order differs from field order: controller is the third argument and third is the
     * fourth.
     */
    public SelectAllClickListener(Object first, Object second, BaseResultActivity controller, Object third, int i) {
        this.variant = i;
        this.first = first;
        this.second = second;
        this.controller = controller;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                EditTextPairAltBinding editTextPairAltBinding = (EditTextPairAltBinding) this.first;
                File file = (File) this.second;
                StorageActivity storageActivity = (StorageActivity) this.controller;
                AlertDialog alertDialog = (AlertDialog) this.third;
                String obj = editTextPairAltBinding.editText.getText().toString();
                // An empty entry does nothing at all: no rename, no reload, and the dialog stays
                // open.
                if (((obj == null || obj.length() == 0) ? 1 : 0) == 0) {
                    String path = file.getPath();
                    String name = file.getName();
                    // The result of renameTo is not checked; the listing reloads and the dialog
                    // closes either way.
                    // Only the last part of the path is replaced, so a folder above with the
                    // same name keeps its own.
                    file.renameTo(new File(file.getParentFile(), editTextPairAltBinding.editText.getText().toString()));
                    storageActivity.loadDirectory(storageActivity.getMCurrentFile());
                    alertDialog.dismiss();
                    return;
                }
                return;
            default:
                DialogCallback selectAllState = (DialogCallback) this.first;
                List list = (List) this.second;
                BatterySaverActivity batterySaverActivity = (BatterySaverActivity) this.controller;
                BatteryAppAdapter batteryAppAdapter = (BatteryAppAdapter) this.third;
                // The flag is flipped before it is applied, so a second click clears what the
                // first one selected.
                selectAllState.setValue(!selectAllState.getValue());
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((BatteryApp) it.next()).setSelected(selectAllState.getValue());
                }
                ((LottieListBinding) batterySaverActivity.getBinding()).iconView.setImageResource(selectAllState.getValue() ? 2131231751 : 2131231998);
                // The adapter gets the same list back, now with every item's selected flag
                // matching the toggle, and notifyDataSetChanged redraws all rows.
                batteryAppAdapter.setApps(list);
                batteryAppAdapter.notifyDataSetChanged();
                return;
        }
    }
}
