/*
 * Turns a view click into an action chosen by an integer code fixed at construction, casting the
 * untyped target to the class that code needs. Code 0 closes the music screen and ignores any
 * error, 1 dismisses an alert dialog, 2 switches off a stored preference flag and closes the
 * rating dialog, and any other value opens the about screen from settings.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.AboutActivity;

import app.dialog.RateDialogFragment;
import ui.SettingsFragment;
import app.config.AppConfig;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public FragmentClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                try {
                    ((MusicInterface) target).finish();
                } catch (Exception e) {
                }
                break;
            case 1:
                ((AlertDialog) target).dismiss();
                break;
            case 2: {
                RateDialogFragment rateDialog = (RateDialogFragment) target;
                // The flag is written with apply, so it is saved in the background while the
                // dialog closes at once.
                AppConfig.getPrefs().edit().putBoolean("BASE_KEY8", false).apply();
                rateDialog.dismiss();
                break;
            }
            default: {
                SettingsFragment settings = (SettingsFragment) target;
                settings.startActivity(new Intent(settings.getActivity(), AboutActivity.class));
                break;
            }
        }
    }
}
