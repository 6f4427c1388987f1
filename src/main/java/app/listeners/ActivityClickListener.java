/*
 * Turns a view click into one of several screen actions, chosen by an integer code fixed at
 * construction, and casts the held activity to the class that code expects. Code 0 either proceeds
 * on the music screen or asks whether to cancel its timers. Code 1 closes the cleaning screen, 2
 * shares the picture on show, 3 opens the forgotten-PIN dialog, and any other value closes the
 * result screen. Each code must be paired with an activity of the matching class, or the cast
 * throws ClassCastException outside any handler.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.junkclean.CleanActivity;
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;
import com.nortaro.xfoldx.toolkit.ResultActivity;

import app.dialog.ForgotPinDialog;
import util.ShareHelper;
import widget.ConfirmDialogBuilder;

public final class ActivityClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    /**
     * Picks the branch in onClick; values outside 0 to 3 fall to the default branch.
     */
    public final int action;

    public ActivityClickListener(AppCompatActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // This cast sits outside the try, so a mismatched activity still throws here.
                MusicInterface musicInterface = (MusicInterface) activity;
                try {
                    // If any of the play timer, sleep timer or timer-set flags is set, confirmation is
                    // asked before proceeding. Exceptions are swallowed so the click cannot crash.
                    if (!MusicInterface.isPlayTimerOn && !MusicInterface.isSleepTimerOn && !MusicInterface.sleepTimerSet) {
                        musicInterface.proceed();
                    } else {
                        // ask for confirmation first
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder(musicInterface, 0);
                        // The positive button cancels the timers instead of calling proceed.
                        builder.withTitle().withMessage().withPositiveButton((dialog, which) -> musicInterface.cancelTimers()).withNegativeButton();
                        builder.create().show();
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 1:
                ((CleanActivity) activity).finish();
                break;
            case 2: {
                GalleryPicViewerActivity viewer = (GalleryPicViewerActivity) activity;
                // Shares the file behind the picture at the viewer's current position, so the
                // picture list and position must agree.
                ShareHelper.shareFile(viewer, viewer.getPics().get(viewer.getPosition()).getPath());
                break;
            }
            case 3: {
                SafeFolderActivity safeFolder = (SafeFolderActivity) activity;
                // FORGOTPIN is the fragment tag under which the manager records this dialog.
                new ForgotPinDialog().show(safeFolder.getSupportFragmentManager(), "FORGOTPIN");
                break;
            }
            default:
                ((ResultActivity) activity).finish();
                break;
        }
    }
}
