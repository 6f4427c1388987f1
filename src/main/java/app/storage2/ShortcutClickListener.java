/*
 * Click handler for the storage screen. Mode 0 prepares a home-screen shortcut to the current
 * folder and shows a ChooserDialog. The dialog's ShortcutCreateCallback receives the shortcut
 * service, path, name and launch intent. Any other mode leaves selection mode through
 * exitSelectMode(true).
 */
package app.storage2;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;

import app.common.ShortcutCreateCallback;
import app.dialog.ChooserDialog;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

public final class ShortcutClickListener implements View.OnClickListener {

    public final StorageActivity activity;
    public final int mode;

    public ShortcutClickListener(final StorageActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        switch (mode) {
            case 0:
                // Intent that reopens the current folder from a home screen shortcut
                Intent intent = new Intent(activity, StorageActivity.class);
                intent.setAction("android.intent.action.VIEW");
                intent.putExtra("FILE_PATH", activity.getMCurrentFile().getPath());
                // Path and name are read separately from the intent and passed to the callback
                // along with it.
                String path = activity.getMCurrentFile().getPath();
                String name = activity.getMCurrentFile().getName();
                // The platform shortcut service is handed to the callback rather than used here.
                ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
                ChooserDialog dialog = new ChooserDialog(activity);
                dialog.callback = new ShortcutCreateCallback(shortcutManager, activity, path, name, intent, 2131231447);
                dialog.show();
                break;
            default:
                activity.exitSelectMode(true);
                break;
        }
    }
}
