/*
 * Dispatches a click to one of eight handlers chosen by kind, each working on the object passed as
 * target. The handlers open the playlist dialog, re-apply an extract choice, send the user to the
 * store page to rate the app, open a fixed web page from settings, and launch the code screen's
 * picker. The rest clear the safe-folder input, or ask before leaving the battery saver or CPU
 * cooler screens. Those last two share one pattern: the first tap builds an exit dialog and keeps
 * it in the activity's loadingDialog field, and any tap after that finishes the activity.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.qrcode.CodeActivity;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;
import com.nortaro.xfoldx.toolkit.BatterySaverActivity;
import com.nortaro.xfoldx.toolkit.NewCPUCoolerActivity;
import com.zalratec.office.R;

import app.base.BaseViewBindingActivity;
import app.config.AppConfig;
import app.databinding.ActivitySafeFolderBinding;
import app.databinding.LottieCardBinding;
import app.databinding.LottieListBinding;
import app.dialog.BottomExtractDialog;
import app.dialog.ConfirmClickListener;
import app.dialog.RateDialogFragment;
import app.toolkit.CoolerNegativeListener;
import app.toolkit.ToolkitDialogListener;
import kotlin.jvm.internal.Intrinsics;
import ui.SettingsFragment;

public final class MultiClickListener implements View.OnClickListener{
	/**
	 * Selects the case in onClick. Any value without its own case, including a negative one, takes
	 * the CPU cooler branch.
	 */
	public final int kind;
	public final Object target;

	public MultiClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		// kind picks the handler this listener was created for
		switch (kind) {
			case 0:
				MusicInterface musicInterface = (MusicInterface) target;
                MusicInterface.PlayerState state = MusicInterface.state;
                Intrinsics.checkNotNullParameter(musicInterface, "this$0");
                // The playlist dialog is built from the shared player state's music list; any
                // exception while building or showing it is swallowed.
                try {
                    PlaylistDialog playlistDialog = new PlaylistDialog(musicInterface, MusicInterface.state.getMusicList());
                    playlistDialog.show();
                } catch (Exception e) {
                }
				break;
			case 1:
				 BottomExtractDialog extractDialog = (BottomExtractDialog) target;
				 int initialState = BottomExtractDialog.INITIAL_STATE;
				 Intrinsics.checkNotNullParameter(extractDialog, "this$0");
				 // The dialog re-applies its own current selection field.
				 extractDialog.applySelection(extractDialog.selection);
				break;
			case 2:
				RateDialogFragment rateDialog = (RateDialogFragment) target;
                int defaultState = RateDialogFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(rateDialog, "this$0");
                // BASE_KEY8 is saved as true before any store launch is tried, so the flag is set
                // even when no context is available.
                AppConfig.getPrefs().edit().putBoolean("BASE_KEY8", true).apply();
                Context context = rateDialog.getContext();
                if (context != null) {
                    String appPackageName = context.getPackageName();
                    try {
                        // getLaunchIntentForPackage returns null when the store app is not
                        // installed. checkNotNull then throws, and the catch falls through to the
                        // web page.
                        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                        ComponentName componentName = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                        Intrinsics.checkNotNull(intent);
                        intent.setComponent(componentName);
                        intent.setData(Uri.parse("market://details?id=" + appPackageName));
                        context.startActivity(intent);
                    } catch (Exception e2) {
                        // The fallback opens the same details page over https with a generic VIEW
                        // intent.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                    }
                }
                // The dialog is dismissed on every path that does not throw, including when the
                // context was null.
                rateDialog.dismiss();
				break;
			case 3:
				SettingsFragment settingsFragment = (SettingsFragment) target;
                SettingsFragment.Companion companion = SettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                settingsFragment.openUrl("https://app-terms.example/home");
				break;
			case 4:
				CodeActivity codeActivity = (CodeActivity) target;
                Intrinsics.checkNotNullParameter(codeActivity, "this$0");
                codeActivity.getScanLauncher().launch("image/*");
				break;
			case 5:
				// Empties the safe folder's input field.
				BaseViewBindingActivity safeFolderActivity = (SafeFolderActivity) target;
                int noFlags = SafeFolderActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(safeFolderActivity, "this$0");
                ((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).inputText.setText("");
				break;
			case 6:
				BatterySaverActivity batterySaver = (BatterySaverActivity) target;
                int batteryStep = BatterySaverActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(batterySaver, "this$0");
                // A null loadingDialog marks the first tap. Storing the new dialog there makes the
                // next tap take the finish branch instead.
                if (batterySaver.loadingDialog == null) {
                    AlertDialog exitDialog = new AlertDialog.Builder(batterySaver).setMessage(R.string.exiting_msg).setNegativeButton(R.string.cancel, new ToolkitDialogListener(batterySaver, 0)).setPositiveButton(R.string.ok_msg, new ConfirmClickListener(batterySaver, 2)).create();
                    batterySaver.loadingDialog = exitDialog;
                    if (exitDialog != null) {
                        exitDialog.show();
                    }
                    AlertDialog alertDialog = batterySaver.loadingDialog;
                    if (alertDialog != null) {
                        // Buttons are styled after show(), since getButton returns null before the
                        // dialog is created. The negative button is grey and the positive one uses
                        // the primary color.
                        TextView button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        if (button != null) {
                            button.setTextColor(Color.GRAY);
                        }
                    }
                    AlertDialog alertDialog2 = batterySaver.loadingDialog;
                    if (alertDialog2 != null) {
                        TextView button2 = alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE);
                        if (button2 != null) {
                            button2.setTextColor(batterySaver.getResources().getColor(R.color.colorPrimary));
                        }
                    }
                    // At step 1 the list animation is paused as the dialog appears; at other steps
                    // it is left as it is.
                    if (batterySaver.currentStep == 1) {
                        ((LottieListBinding) batterySaver.getBinding()).animationView.pauseAnimation();
                    }
                } else {
                    batterySaver.finish();
                }
				break;
			default:
				NewCPUCoolerActivity cpuCooler = (NewCPUCoolerActivity) target;
                int coolerStep = NewCPUCoolerActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(cpuCooler, "this$0");
                // Follows the same exit flow as the battery saver, except the positive button is
                // styled before the negative one and the card animation is paused at step 1. The
                // negative listener is a CoolerNegativeListener and the positive one a
                // ToolkitDialogListener of kind 1.
                if (cpuCooler.loadingDialog == null) {
                    AlertDialog coolerDialog = new AlertDialog.Builder(cpuCooler).setMessage(R.string.exiting_msg).setNegativeButton(R.string.cancel, new CoolerNegativeListener(cpuCooler)).setPositiveButton(R.string.ok_msg, new ToolkitDialogListener(cpuCooler, 1)).create();
                    cpuCooler.loadingDialog = coolerDialog;
                    if (coolerDialog != null) {
                        coolerDialog.show();
                    }
                    AlertDialog alertDialog3 = cpuCooler.loadingDialog;
                    if (alertDialog3 != null) {
                        TextView button3 = alertDialog3.getButton(AlertDialog.BUTTON_POSITIVE);
                        if (button3 != null) {
                            button3.setTextColor(cpuCooler.getResources().getColor(R.color.colorPrimary));
                        }
                    }
                    AlertDialog alertDialog4 = cpuCooler.loadingDialog;
                    if (alertDialog4 != null) {
                        TextView button4 = alertDialog4.getButton(AlertDialog.BUTTON_NEGATIVE);
                        if (button4 != null) {
                            button4.setTextColor(Color.GRAY);
                        }
                    }
                    if (cpuCooler.currentStep == 1) {
                        ((LottieCardBinding) cpuCooler.getBinding()).animationView.pauseAnimation();
                    }
                } else {
                    cpuCooler.finish();
                }
				break;
		}
	}
}
