package app.storage2;

import android.app.AlertDialog;
import android.view.View;

import com.nortaro.xfoldx.bean.BatteryApp;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.toolkit.BatterySaverActivity;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import base.BaseActivity;
import app.batterysaver.BatteryAppAdapter;
import app.databinding.EditTextPairAltBinding;
import app.databinding.LottieListBinding;

/**
 * Shared by the rename dialog (variant 0) and the battery saver's select-all icon (any other
 * variant).
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final BaseActivity controller;
    public final Object first;
    public final Object second;
    public final Object third;
    // 0: confirm of the rename dialog, otherwise: toggle select-all of battery apps
    public final int variant;

    /**
     * Note the order: the third argument is stored in controller and the fourth in third.
     */
    public SelectAllClickListener(Object first, Object second, BaseActivity third, Object appClickAdapter, int i) {
        this.variant = i;
        this.first = first;
        this.second = second;
        this.controller = third;
        this.third = appClickAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                EditTextPairAltBinding editTextPairAltBinding = (EditTextPairAltBinding) this.first;
                File file = (File) this.second;
                StorageActivity storageActivity = (StorageActivity) this.controller;
                AlertDialog alertDialog = (AlertDialog) this.third;
                StorageActivity.Companion companion = StorageActivity.companion;
                r8.a_2.h(editTextPairAltBinding, "$binding");
                r8.a_2.h(file, "$file");
                r8.a_2.h(storageActivity, "this$0");
                String obj = editTextPairAltBinding.editText.getText().toString();
                // Empty input does nothing and leaves the dialog open.
                if (((obj == null || obj.length() == 0) ? 1 : 0) == 0) {
                    String path = file.getPath();
                    r8.a_2.g(path, "file.path");
                    String name = file.getName();
                    r8.a_2.g(name, "file.name");
                    // The result of renameTo is not checked; the listing reloads and the dialog
                    // closes either way.
                    file.renameTo(new File(ni.k_2.H(path, name, editTextPairAltBinding.editText.getText().toString())));
                    storageActivity.loadDirectory(storageActivity.getCurrentFile());
                    alertDialog.dismiss();
                    return;
                }
                return;
            default:
                gg.t_2 selectAllState = (gg.t_2) this.first;
                List list = (List) this.second;
                BatterySaverActivity batterySaverActivity = (BatterySaverActivity) this.controller;
                BatteryAppAdapter batteryAppAdapter = (BatteryAppAdapter) this.third;
                int i = BatterySaverActivity.INITIAL_STEP;
                r8.a_2.h(selectAllState, "$selectAll");
                r8.a_2.h(list, "$batteryApps");
                r8.a_2.h(batterySaverActivity, "this$0");
                r8.a_2.h(batteryAppAdapter, "$adapter");
                // Each click flips the state and applies it to every app, so a partly selected
                // list becomes all selected or all cleared.
                selectAllState.c = !selectAllState.c;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((BatteryApp) it.next()).setSelected(selectAllState.c);
                }
                ((LottieListBinding) batterySaverActivity.getViewBinding()).iconView.setImageResource(selectAllState.c ? 2131231751 : 2131231998);
                // The adapter gets the same list object, and notifyDataSetChanged rebinds every
                // row.
                batteryAppAdapter.apps = list;
                batteryAppAdapter.notifyDataSetChanged();
                return;
        }
    }
}
