/*
 * Key listener for a dialog of the reader control that treats Back as a cancel. It closes the
 * dialog, marks the control cancelled, aborts and disposes the active reader if there is one, then
 * passes Back on to the activity.
 */
package reader;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.zalratec.office.system.IReader;
import com.zalratec.office.system.MainControl;

import java.util.Objects;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final MainControl control;

    public BackKeyListener(MainControl mainControl) {
        this.control = mainControl;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        MainControl mainControl = this.control;
        // Other keys return false so the dialog handles them as usual.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialogInterface.dismiss();
        // Set before the reader is aborted, so the reader handler drops any messages still queued
        // for this control.
        mainControl.cancelled = true;
        IReader iReader = mainControl.reader;
        if (iReader != null) {
            iReader.abortReader();
            mainControl.reader.dispose();
        }
        Activity activity = mainControl.getActivity();
        // Throws NullPointerException here if the control has no activity.
        Objects.requireNonNull(activity);
        activity.onBackPressed();
        // Returning true marks the Back key as consumed.
        return true;
    }
}
