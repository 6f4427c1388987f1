/*
 * Dispatches a click to one of eleven handlers chosen by kind, each acting on the object passed as
 * target. The handlers toggle music playback, finish the splash step, dismiss dialogs or a power
 * menu, clear search history, share an FTP link, and show picture details. Others toggle a
 * safe-folder select-all, confirm leaving the security screen, or close the video player. target
 * is cast to the type each case expects, so the creator must pair every kind with a matching
 * object. The class keeps no state between calls; each handler reads and writes fields on its
 * target.
 */
package app.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import androidx.fragment.app.DialogFragment;

import com.nortaro.musicplayer.MusicInterface;
import com.nortaro.xfoldx.SplashActivity;
import com.nortaro.xfoldx.bean.ApkInfo;
import com.nortaro.xfoldx.bean.Download;
import com.nortaro.xfoldx.ftpTransfer.FtpActivity;
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;
import com.nortaro.xfoldx.toolkit.SecurityActivity;
import com.nortaro.xfoldx.videoplayer.VideoPlayerActivity;
import com.zalratec.office.R;
import com.skydoves.powermenu.AbstractPowerMenu;

import kotlin.Unit;

import app.common.DialogActionListener;
import app.config.AppConfig;
import app.databinding.ActivityFtpBinding;
import app.databinding.ActivitySafeFolderBinding;
import app.databinding.FormBinding;
import app.dialog.FileInfoDialog;
import app.storage2.FileAdapter;
import app.toolkit.SecurityNegativeListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ui.SearchFragment;

public final class DispatchClickListener2 implements View.OnClickListener {
	/**
	 * Selects the case in onClick. Any value without its own case, including a negative one,
	 * treats target as a power menu and dismisses it.
	 */
	public final int kind;
	public final Object target;

	public DispatchClickListener2(Object target, int kind) {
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
                try {
                    // Playback is toggled from the shared static isPlaying flag rather than from
                    // the target, and any exception from either call is swallowed.
                    if (MusicInterface.isPlaying) {
                        musicInterface.pausePlayback();
                    } else {
                        musicInterface.startPlayback();
                    }
                } catch (Exception e) {
                }
				break;
			case 1:
				SplashActivity splashActivity = (SplashActivity) target;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                // The BASE_KEY3 flag is written before navigating, with apply, so the write
                // finishes in the background without blocking the click.
                AppConfig.getPrefs().edit().putBoolean("BASE_KEY3", true).apply();
                // getAdShown picks between showing the splash content and going straight to main.
                // After either path, the binding's first view gets an ItemClickListener of kind 1,
                // so later taps on that view go to that listener.
                if (splashActivity.getAdShown()) {
                    splashActivity.showSplashContent();
                } else {
                    splashActivity.navigateToMain();
                }
                ((FormBinding) splashActivity.getBinding()).first.setOnClickListener(new ItemClickListener(splashActivity, 1));
                break;
			case 2:
				((AlertDialog) target).dismiss();
				break;
			case 3:
				// Closes a dialog fragment, as case 2 does for a plain AlertDialog.
				DialogFragment emailDialog = (DialogFragment) target;
                Intrinsics.checkNotNullParameter(emailDialog, "this$0");
                emailDialog.dismiss();
				break;
			case 4:
				SearchFragment searchFragment = (SearchFragment) target;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                searchFragment.clearHistory();
				break;
			case 5:
				FtpActivity ftpActivity = (FtpActivity) target;
                int defaultCode = FtpActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(ftpActivity, "this$0");
                // The URL field's text is shared as it stands; an empty field still opens the
                // chooser, with empty text.
                String sharetext = ((ActivityFtpBinding) ftpActivity.getBinding()).urlText.getText().toString();
                Intrinsics.checkNotNullParameter(sharetext, "sharetext");
                // An ACTION_SEND intent of type text/plain, wrapped in a chooser, lets the user
                // pick any app that accepts shared text.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                shareIntent.putExtra("android.intent.extra.TEXT", sharetext);
                ftpActivity.startActivity(Intent.createChooser(shareIntent, "Share link using"));
				break;
			case 6:
				GalleryPicViewerActivity galleryActivity = (GalleryPicViewerActivity) target;
                Intrinsics.checkNotNullParameter(galleryActivity, "this$0");
                // mCurPics is read again before each field. A null at any read ends in a thrown
                // exception rather than a dialog, so the info dialog opens only for a loaded
                // picture.
                Download download = galleryActivity.mCurPics;
                if (download != null) {
                    String name = download.getName();
                    Intrinsics.checkNotNull(name);
                    Download download2 = galleryActivity.mCurPics;
                    if (download2 != null) {
                        String path = download2.getPath();
                        Intrinsics.checkNotNull(path);
                        Download download3 = galleryActivity.mCurPics;
                        if (download3 != null) {
                            String mimeType = download3.getMimeType();
                            Intrinsics.checkNotNull(mimeType);
                            Download download4 = galleryActivity.mCurPics;
                            if (download4 != null) {
                                Long size = download4.getSize();
                                Intrinsics.checkNotNull(size);
                                long longValue = size.longValue();
                                Download download5 = galleryActivity.mCurPics;
                                if (download5 != null) {
                                    Long dateModified = download5.getDateModified();
                                    Intrinsics.checkNotNull(dateModified);
                                    // The info dialog gets the picture's name, path, MIME type,
                                    // size and modified time, with null for the fourth ApkInfo
                                    // field. Each of these getters must return non-null, or
                                    // checkNotNull throws before the dialog is built.
                                    new FileInfoDialog(galleryActivity, new ApkInfo(name, path, mimeType, null, longValue, dateModified.longValue())).show();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("mCurPics");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("mCurPics");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mCurPics");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurPics");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mCurPics");
                    throw null;
                }
				break;
			case 7:
				SafeFolderActivity safeFolderActivity = (SafeFolderActivity) target;
                int noFlags = SafeFolderActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(safeFolderActivity, "this$0");
                ((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).selectionCountText.setText(safeFolderActivity.selectedFiles.size() + "/" + safeFolderActivity.folderFiles.size() + " Selected");
                // The counts are read after the label is set, so the label shows the selection as
                // it was before this tap. For example, with 3 of 3 selected it shows "3/3
                // Selected" and then clears the selection.
                int selectedSize = safeFolderActivity.selectedFiles.size();
                int totalSize = safeFolderActivity.folderFiles.size();
                FileAdapter adapter = safeFolderActivity.getAdapter();
                // when everything is already selected, the toggle clears the selection
                if (selectedSize == totalSize) {
                    adapter.selectedFiles.clear();
                    int dataSize = adapter.fileData.size();
                    // Every row position in the adapter's data is marked unchecked, so the
                    // checkboxes render cleared when the list is redrawn.
                    for (int position = 0; position < dataSize; position++) {
                        adapter.checkedStates.put(position, false);
                    }
                    // A selection callback is required here: checkNotNull throws if none was set.
                    // It receives the now-empty list before the redraw.
                    Function1<? super List<? extends File>, Unit> onSelectionChanged = adapter.onSelectionChanged;
                    Intrinsics.checkNotNull(onSelectionChanged);
                    onSelectionChanged.invoke(adapter.selectedFiles);
                    adapter.notifyDataSetChanged();
                } else {
                    // In any other case, even when only some files are selected, the adapter
                    // selects every file.
                    adapter.selectAll();
                }
				break;
			case 8:
				SecurityActivity securityActivity = (SecurityActivity) target;
                int defaultStage = SecurityActivity.DEFAULT_STAGE;
                Intrinsics.checkNotNullParameter(securityActivity, "this$0");
                // The first tap builds and shows a confirmation dialog and stores it in the
                // activity's dialog field. Once that field is set, a later tap finishes the
                // activity directly.
                if (securityActivity.dialog == null) {
                    AlertDialog exitDialog = new AlertDialog.Builder(securityActivity).setMessage(R.string.exiting_msg).setNegativeButton(R.string.cancel, new SecurityNegativeListener(securityActivity)).setPositiveButton(R.string.ok_msg, new DialogActionListener(securityActivity, 2)).create();
                    securityActivity.dialog = exitDialog;
                    if (exitDialog != null) {
                        exitDialog.show();
                    }
                    AlertDialog alertDialog = securityActivity.dialog;
                    if (alertDialog != null) {
                        // Buttons are fetched after show(), because AlertDialog.getButton returns
                        // null until the dialog is created; the null checks keep a missing button
                        // from throwing.
                        TextView button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        if (button != null) {
                            button.setTextColor(Color.GRAY);
                        }
                    }
                    AlertDialog alertDialog2 = securityActivity.dialog;
                    if (alertDialog2 != null) {
                        TextView button2 = alertDialog2.getButton(AlertDialog.BUTTON_POSITIVE);
                        if (button2 != null) {
                            button2.setTextColor(securityActivity.getResources().getColor(R.color.colorPrimary));
                            // This break leaves the switch at once, ending the case the same way
                            // as the outer break.
                            break;
                        }
                    }
                } else {
                    securityActivity.finish();
                }
				break;
			case 9:
				// A tap simply closes the video player.
				Activity videoPlayer = (VideoPlayerActivity) target;
                Intrinsics.checkNotNullParameter(videoPlayer, "this$0");
                videoPlayer.finish();
				break;
			default:
				AbstractPowerMenu powerMenu = (AbstractPowerMenu) target;
                powerMenu.dismiss();
				break;
		}
	}
}
