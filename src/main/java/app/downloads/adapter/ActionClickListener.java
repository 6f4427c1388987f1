/*
 * Runs one of eleven click actions chosen by the integer type, each casting the shared target to a
 * different screen, dialog or adapter class. Types 0 to 9 each pick one branch, and any other
 * value falls to the default branch, which treats the target as a CleanJunkActivity. A type paired
 * with a target of the wrong class fails with ClassCastException when the click happens, not when
 * the listener is built. The actions clear search fields, close screens or dialogs, open the
 * storage overflow menu, open system Wi-Fi settings, open the app's store listing, set a rating,
 * report a choice, start the storage screen, or confirm an exit.
 */
package app.downloads.adapter;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.media.R;

import app.base.BaseBindingActivity;
import app.databinding.ActivitySafeFolderBinding;
import app.databinding.ActivityStorageBinding;
import app.databinding.LoadingFormBinding;
import app.dialog.OptionsDialog;
import app.dialog.RateDialogFragment;
import app.ui.FileUtilsKt;
import app.ftp.FtpHelper;
import app.storage2.StorageMenuItemListener;
import app.tools.ExitConfirmListener;
import app.tools.NegativeButtonListener;
import ui.SettingsFragment;
import com.nortaro.xfoldx.ftpTransfer.FtpActivity;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity;
import com.nortaro.xfoldx.pdfviewer.PdfViewerActivity;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;
import com.nortaro.xfoldx.toolkit.CleanJunkActivity;

import java.io.File;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both fields are fixed at construction: type selects the branch in onClick, and target is the
 * object that branch casts and acts on.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target comes first and the type second, which is the reverse of the field order.
     */
    public ActionClickListener(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 9: {
                // Type 9 empties the search input text in the safe folder screen's binding.
                SafeFolderActivity safeFolderActivity = (SafeFolderActivity) this.target;
                int noFlags = SafeFolderActivity.NO_FLAGS;
                ((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).searchInput.setText("");
                return;
            }
            case 8: {
                // Type 8 closes the PDF viewer activity.
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) this.target;
                int defaultFlag = PdfViewerActivity.DEFAULT_FLAG;
                pdfViewerActivity.finish();
                return;
            }
            case 7: {
                // Type 7 empties the name input text in the large or archive files screen's
                // binding.
                LargeOrAchivesFilesActivity largeOrAchivesFilesActivity = (LargeOrAchivesFilesActivity) this.target;
                LargeOrAchivesFilesActivity.Companion companion = LargeOrAchivesFilesActivity.Companion;
                ((LoadingFormBinding) largeOrAchivesFilesActivity.getBinding()).nameInput.setText("");
                return;
            }
            case 1: {
                // Type 1 expects the platform android.app.AlertDialog, not the appcompat one, and
                // only dismisses it.
                AlertDialog alertDialog = (AlertDialog) this.target;
                int defaultFlag = BaseBindingActivity.DEFAULT_FLAG;
                alertDialog.dismiss();
                return;
            }
            case 6: {
                // Type 6 builds a new PopupMenu anchored to the storage screen's more button on
                // every click, so item visibility is worked out again from the current selection
                // each time.
                StorageActivity storageActivity = (StorageActivity) this.target;
                StorageActivity.Companion companion = StorageActivity.Companion;
                PopupMenu popupMenu = new PopupMenu(storageActivity, ((ActivityStorageBinding) storageActivity.getBinding()).moreButton);
                popupMenu.getMenuInflater().inflate(2131623950, popupMenu.getMenu());
                // Four items are shown only when exactly one file is selected. For example, one
                // selected zip file shows the first three items and hides the shortcut item,
                // because a zip file is not a directory. With zero, two or more selected, all four
                // are hidden. get(0) is read only in this branch, so an empty selection never
                // indexes the list.
                if (storageActivity.selectedFiles.size() == 1) {
                    popupMenu.getMenu().findItem(R.id.info).setVisible(true);
                    popupMenu.getMenu().findItem(2131362901).setVisible(true);
                    // The third item's visibility follows FileUtilsKt.isZip on the single selected
                    // file.
                    popupMenu.getMenu().findItem(2131363548).setVisible(FileUtilsKt.isZip((File) storageActivity.selectedFiles.get(0)));
                    // The shortcut item is shown only when the single selected file is a
                    // directory.
                    popupMenu.getMenu().findItem(com.applovin.sdk.R.id.shortcut)
                            .setVisible(((File) storageActivity.selectedFiles.get(0)).isDirectory());
                } else {
                    popupMenu.getMenu().findItem(R.id.info).setVisible(false);
                    popupMenu.getMenu().findItem(2131362901).setVisible(false);
                    popupMenu.getMenu().findItem(2131363548).setVisible(false);
                    popupMenu.getMenu().findItem(com.applovin.sdk.R.id.shortcut).setVisible(false);
                }
                // Item clicks go to a StorageMenuItemListener bound to this activity, and the
                // listener is attached before show().
                popupMenu.setOnMenuItemClickListener(new StorageMenuItemListener(storageActivity));
                popupMenu.show();
                return;
            }
            case 5: {
                FtpActivity ftpActivity = (FtpActivity) this.target;
                int defaultFlag = FtpHelper.DEFAULT_FLAG;
                // Type 5 opens the system Wi-Fi settings screen from the FTP screen, using the
                // platform action string.
                ftpActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
            case 4: {
                // Type 4 opens this app's own store listing, found by the package name of the
                // fragment's context.
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                SettingsFragment.Companion companion = SettingsFragment.Companion;
                Context context = settingsFragment.getContext();
                // Throws NullPointerException if the fragment has no context. The context is read
                // again and checked before each later use.
                Objects.requireNonNull(context);
                String packageName = context.getPackageName();
                try {
                    Context storeContext = settingsFragment.getContext();
                    Objects.requireNonNull(storeContext);
                    // getLaunchIntentForPackage returns null when no launch intent exists for the
                    // store package. requireNonNull then throws, and the catch below turns that
                    // into the browser path.
                    Intent launchIntent = storeContext.getPackageManager().getLaunchIntentForPackage("com.android.vending");
                    ComponentName componentName = new ComponentName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                    Objects.requireNonNull(launchIntent);
                    launchIntent.setComponent(componentName);
                    launchIntent.setData(Uri.parse("market://details?id=" + packageName));
                    Context startContext = settingsFragment.getContext();
                    Objects.requireNonNull(startContext);
                    // Any exception thrown while starting this activity also leads to the browser
                    // branch.
                    startContext.startActivity(launchIntent);
                }
                catch (Exception exception) {
                    // Play Store app not available, open the store page in a browser instead
                    Context browserContext = settingsFragment.getContext();
                    // This call is outside the try, so a null context here throws out of onClick.
                    Objects.requireNonNull(browserContext);
                    browserContext.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                return;
            }
            case 3: {
                // Type 3 sets the rating to the constant 3 rather than reading a value from the
                // clicked view.
                RateDialogFragment rateDialogFragment = (RateDialogFragment) this.target;
                int defaultState = RateDialogFragment.DEFAULT_STATE;
                rateDialogFragment.setRating(3);
                return;
            }
            case 2: {
                OptionsDialog optionsDialog = (OptionsDialog) this.target;
                int defaultValue = OptionsDialog.DEFAULT_VALUE;
                // Type 2 reports choice 0 to the dialog's optional callback and then dismisses the
                // dialog. The callback runs first, and a null callback skips straight to dismiss.
                Function1<? super Integer, Unit> callback = optionsDialog.callback;
                if (callback != null) {
                    callback.invoke(0);
                }
                optionsDialog.dismiss();
                return;
            }
            case 0: {
                // Type 0 starts StorageActivity from the home adapter's context with no extras,
                // unlike OpenDownloadClickListener, which passes FILE_PATH.
                HomeAdapter homeAdapter = (HomeAdapter) this.target;
                Intent intent = new Intent(homeAdapter.getContext(), StorageActivity.class);
                homeAdapter.getContext().startActivity(intent);
                return;
            }
            default: {
                CleanJunkActivity cleanJunkActivity = (CleanJunkActivity) this.target;
                int defaultFlag = CleanJunkActivity.DEFAULT_FLAG;
                // The default branch is a two-click exit. The first click creates, stores and
                // shows the confirmation dialog. Once exitDialog is set, any later click finishes
                // the activity at once without showing the dialog again.
                if (cleanJunkActivity.exitDialog == null) {
                    AlertDialog dialog = new AlertDialog.Builder(cleanJunkActivity).setMessage(2131886311)
                            .setNegativeButton(2131886292, NegativeButtonListener.INSTANCE)
                            .setPositiveButton(2131886853, new ExitConfirmListener(cleanJunkActivity))
                            .create();
                    // Storing the dialog is what sends later clicks to the finish path.
                    cleanJunkActivity.exitDialog = dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                    AlertDialog exitDialog = cleanJunkActivity.exitDialog;
                    if (exitDialog != null) {
                        // Buttons are looked up only after show(), because getButton returns null
                        // until the dialog has been created. The positive button is tinted with
                        // the primary colour and the negative button with a fixed colour int.
                        TextView button = exitDialog.getButton(-1);
                        if (button != null) {
                            button.setTextColor(cleanJunkActivity.getResources().getColor(com.zalratec.office.R.color.colorPrimary));
                        }
                    }
                    AlertDialog shownDialog = cleanJunkActivity.exitDialog;
                    if (shownDialog != null) {
                        TextView button = shownDialog.getButton(-2);
                        if (button != null) {
                            button.setTextColor(-7829368);
                        }
                    }
                } else {
                    cleanJunkActivity.finish();
                }
                return;
            }
        }
    }
}
