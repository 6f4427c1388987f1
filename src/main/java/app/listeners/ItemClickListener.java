/*
 * Turns a view click into an action chosen by an integer code fixed at construction, casting the
 * untyped target to the type that code needs. Code 0 offers the current music track through a
 * share chooser, and 1 moves from the splash screen to the main one. Code 2 dismisses a dialog, 4
 * rotates the picture on show and redraws it, and 3 and every other code close their activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.SplashActivity;
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity;
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity;
import com.zalratec.office.officereader.AppActivity;

import android.app.Dialog;

public final class ItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ItemClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MusicInterface musicInterface = (MusicInterface) target;
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.setType("audio/*");
                    intent.putExtra("android.intent.extra.STREAM",
                            Uri.parse(MusicInterface.state.getMusicList().get(MusicInterface.currentIndex).getPath()));
                    musicInterface.startActivity(Intent.createChooser(intent, "Sharing Music File!!"));
                } catch (Exception e) {
                }
                break;
            }
            case 1:
                ((SplashActivity) target).navigateToMain();
                break;
            case 2:
                ((Dialog) target).dismiss();
                break;
            case 3:
                ((LargeOrAchivesFilesActivity) target).finish();
                break;
            case 4: {
                GalleryPicViewerActivity viewer = (GalleryPicViewerActivity) target;
                Float angle = viewer.getPics().get(viewer.getPosition()).getAngle();
                // A null angle is written back as null, so only the redraw happens; an angle off
                // the 90-degree grid, such as 45, goes to 135, 225, 315 and so on and never wraps.
                if (angle != null) {
                    // rotate by a quarter turn, wrapping back to 0 after 270
                    if (angle.floatValue() == 270.0F) {
                        angle = 0.0F;
                    } else {
                        angle = angle + 90.0F;
                    }
                }
                viewer.getPics().get(viewer.getPosition()).setAngle(angle);
                // Notifies the adapter for this position only, so just that item rebinds with its
                // new angle.
                viewer.getAdapter().notifyItemChanged(viewer.getPosition());
                break;
            }
            default:
                ((AppActivity) target).finish();
                break;
        }
    }
}
