/*
 * Keeps every view of the safe folder screen in final fields set once by the constructor. These
 * cover the PIN entry, confirm and login panels, the PIN pad views, the folder list with its
 * toolbar and selection row, and the bottom lock and extract actions. Twelve more fields point at
 * views already passed in, so code using either name works on one view, and getRoot returns the
 * outer layout.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortaro.xfoldx.view.NumberInput;
import com.nortaro.xfoldx.view.PinView;

/**
 * Binding for the safe folder screen (layout activity_safe_folder), built by
 * SafeFolderActivity.createBinding. The fields after the constructor's views are the other names
 * the listeners use for the same views.
 */
public final class ActivitySafeFolderBinding implements ViewBinding {
    /**
     * rootView is the only view getRoot hands out; the others are reached through these fields.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final LinearLayout bottomActionBar;
    @NonNull public final ConstraintLayout pinConfirmView;
    @NonNull public final ConstraintLayout pinLoginView;
    @NonNull public final ConstraintLayout pinEntryView;
    @NonNull public final ConstraintLayout folderListLayout;
    /**
     * pinInput backs three other names and confirmInput backs one, so text set under any of them
     * changes one of just these two fields.
     */
    @NonNull public final EditText pinInput;
    @NonNull public final EditText confirmInput;
    @NonNull public final ImageView clearButton;
    @NonNull public final ImageView pinIcon;
    @NonNull public final ImageView confirmIcon;
    @NonNull public final ImageView loginIcon;
    @NonNull public final ImageView addFolderButton;
    @NonNull public final ImageView actionButton;
    @NonNull public final ImageView navButton;
    @NonNull public final LinearLayout extractButton;
    @NonNull public final LinearLayout emptyLayout;
    @NonNull public final LinearLayout lockButton;
    @NonNull public final LinearLayout folderListView;
    @NonNull public final LinearLayout selectionToolbarRow;
    @NonNull public final LinearLayout setPinView;
    /**
     * PinView and NumberInput are the app's own view classes, passed in like the rest.
     */
    @NonNull public final PinView pinView;
    @NonNull public final NumberInput numberInput;
    /**
     * These are the screen's only RecyclerView and Toolbar.
     */
    @NonNull public final RecyclerView rvSafeFolder;
    @NonNull public final Toolbar tbSafeFolder;
    @NonNull public final TextView titleText;
    @NonNull public final TextView pinError;
    @NonNull public final TextView pinConfirmError;
    @NonNull public final TextView forgotPinButton;
    @NonNull public final TextView addFolderEmptyButton;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView pinHintText;
    @NonNull public final TextView selectionCountText;
    /**
     * setPinButton is a TextView while setPinView is a LinearLayout; the two are separate views.
     */
    @NonNull public final TextView setPinButton;
    @NonNull public final TextView confirmPinHint;
    @NonNull public final ImageView lockIcon;
    @NonNull public final TextView lockText;
    @NonNull public final ImageView extractIcon;
    @NonNull public final TextView extractText;

    // Other names for the views above
    @NonNull public final EditText searchInput;
    /**
     * inputText, searchInput and confirmPasswordInput are all pinInput, the first entry field.
     */
    @NonNull public final EditText inputText;
    @NonNull public final EditText confirmPasswordInput;
    /**
     * passwordInput is confirmInput and is the only alias of the second field.
     */
    @NonNull public final EditText passwordInput;
    /**
     * pinLayout and confirmEntryLayout are both pinConfirmView; no alias names pinEntryView or
     * pinLoginView.
     */
    @NonNull public final ConstraintLayout pinLayout;
    @NonNull public final ConstraintLayout confirmEntryLayout;
    /**
     * emptyWarning is pinConfirmError, so its text shows in the confirm error line.
     */
    @NonNull public final TextView emptyWarning;
    /**
     * The four firstEntry names are titleText, subtitleText, loginIcon and confirmIcon, in that
     * order.
     */
    @NonNull public final TextView firstEntryTitle;
    @NonNull public final TextView firstEntryHint;
    @NonNull public final ImageView firstEntryIcon;
    @NonNull public final ImageView firstEntryExtra;
    /**
     * selectedCount is selectionCountText.
     */
    @NonNull public final TextView selectedCount;

    public ActivitySafeFolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout bottomActionBar, @NonNull ConstraintLayout pinConfirmView,
            @NonNull ConstraintLayout pinLoginView, @NonNull ConstraintLayout pinEntryView,
            @NonNull ConstraintLayout folderListLayout, @NonNull EditText pinInput,
            @NonNull EditText confirmInput, @NonNull ImageView clearButton,
            @NonNull ImageView pinIcon, @NonNull ImageView confirmIcon, @NonNull ImageView loginIcon,
            @NonNull ImageView addFolderButton, @NonNull ImageView actionButton,
            @NonNull ImageView navButton, @NonNull LinearLayout extractButton,
            @NonNull LinearLayout emptyLayout, @NonNull LinearLayout lockButton,
            @NonNull LinearLayout folderListView, @NonNull LinearLayout selectionToolbarRow,
            @NonNull LinearLayout setPinView, @NonNull PinView pinView,
            @NonNull NumberInput numberInput, @NonNull RecyclerView rvSafeFolder,
            @NonNull Toolbar tbSafeFolder, @NonNull TextView titleText, @NonNull TextView pinError,
            @NonNull TextView pinConfirmError, @NonNull TextView forgotPinButton,
            @NonNull TextView addFolderEmptyButton, @NonNull TextView subtitleText,
            @NonNull TextView pinHintText, @NonNull TextView selectionCountText,
            @NonNull TextView setPinButton, @NonNull TextView confirmPinHint,
            @NonNull ImageView lockIcon, @NonNull TextView lockText,
            @NonNull ImageView extractIcon, @NonNull TextView extractText) {
        // Each field takes the parameter of the same name, and no view is looked up or checked
        // here.
        this.rootView = rootView;
        this.bottomActionBar = bottomActionBar;
        this.pinConfirmView = pinConfirmView;
        this.pinLoginView = pinLoginView;
        this.pinEntryView = pinEntryView;
        this.folderListLayout = folderListLayout;
        this.pinInput = pinInput;
        this.confirmInput = confirmInput;
        this.clearButton = clearButton;
        this.pinIcon = pinIcon;
        this.confirmIcon = confirmIcon;
        this.loginIcon = loginIcon;
        this.addFolderButton = addFolderButton;
        this.actionButton = actionButton;
        this.navButton = navButton;
        this.extractButton = extractButton;
        this.emptyLayout = emptyLayout;
        this.lockButton = lockButton;
        this.folderListView = folderListView;
        this.selectionToolbarRow = selectionToolbarRow;
        this.setPinView = setPinView;
        this.pinView = pinView;
        this.numberInput = numberInput;
        this.rvSafeFolder = rvSafeFolder;
        this.tbSafeFolder = tbSafeFolder;
        this.titleText = titleText;
        this.pinError = pinError;
        this.pinConfirmError = pinConfirmError;
        this.forgotPinButton = forgotPinButton;
        this.addFolderEmptyButton = addFolderEmptyButton;
        this.subtitleText = subtitleText;
        this.pinHintText = pinHintText;
        this.selectionCountText = selectionCountText;
        this.setPinButton = setPinButton;
        this.confirmPinHint = confirmPinHint;
        this.lockIcon = lockIcon;
        this.lockText = lockText;
        this.extractIcon = extractIcon;
        this.extractText = extractText;
        // Aliases are set last, from the parameters, so each holds the very object of its source
        // field. Since all fields are final, none can later be pointed elsewhere.
        this.searchInput = pinInput;
        this.inputText = pinInput;
        // Three fields then share one EditText, so a listener added through any of them is added
        // to pinInput.
        this.confirmPasswordInput = pinInput;
        this.passwordInput = confirmInput;
        // A visibility change made through pinLayout or confirmEntryLayout shows or hides
        // pinConfirmView itself.
        this.pinLayout = pinConfirmView;
        this.confirmEntryLayout = pinConfirmView;
        this.emptyWarning = pinConfirmError;
        this.firstEntryTitle = titleText;
        this.firstEntryHint = subtitleText;
        this.firstEntryIcon = loginIcon;
        this.firstEntryExtra = confirmIcon;
        this.selectedCount = selectionCountText;
    }

    /**
     * Returns the outer ConstraintLayout, the view a caller attaches as the screen.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
