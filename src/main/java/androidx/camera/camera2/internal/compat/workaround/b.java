/*
 * Forwards framework callbacks to the object held in c, and each interface method reads c as a
 * different type: an image analyzer, an easing definition string, a MainActivity that holds tab
 * icon arrays, or a SafeFolderActivity whose PIN entry is checked and saved. One instance
 * therefore serves only the callback that matches what it was built with, because another callback
 * would cast c to the wrong type and throw ClassCastException. The menu handler takes the longest
 * path, from the PIN field through shared preferences to the folder list.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nortaro.xfoldx.MainActivity;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;

import app.config.AppConfig;

import app.databinding.ActivitySafeFolderBinding;

/**
 * Shared delegate for several callback interfaces; {@link #c} holds the object the invoked callback works on.
 */
public final class b implements ImageAnalysis.Analyzer, Interpolator, TabLayoutMediator.TabConfigurationStrategy, Toolbar.OnMenuItemClickListener {
    public final Object c;

    @Override // androidx.camera.core.ImageAnalysis.Analyzer
    public void analyze(ImageProxy imageProxy) {
        ((ImageAnalysis.Analyzer) c).analyze(imageProxy);
    }

    public b(Object target) {
        this.c = target;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // Easing.getInterpolator parses c as an easing definition, and its double result at f is
        // narrowed to float.
        return (float) Easing.getInterpolator((String) c).get(f);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // i is the tab position and indexes whichever icon array is chosen, so each array needs an
        // entry for every tab.
        MainActivity activity = (MainActivity) this.c;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // With AppConfig.isEnabled the five-tab arrays, which hold the Toolkit icons, apply.
        if (tab.isSelected()) {
            if (AppConfig.isEnabled()) {
                tab.setIcon(activity.getTabIconsPrimaryShuffled()[i]);
            } else {
                tab.setIcon(activity.getTabIconsPrimary()[i]);
            }
        } else {
            if (AppConfig.isEnabled()) {
                tab.setIcon(activity.getTabIconsSecondaryShuffled()[i]);
            } else {
                tab.setIcon(activity.getTabIconsSecondary()[i]);
            }
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        SafeFolderActivity safeFolderActivity = (SafeFolderActivity) this.c;
        int flags = SafeFolderActivity.NO_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(safeFolderActivity, "this$0");
        // Only the menu item whose title equals this string resource does anything; any other item
        // falls through to return false.
        if (kotlin.jvm.internal.Intrinsics.areEqual(menuItem.getTitle(), safeFolderActivity.getString(2131886423))) {
            // The typed text is compared with confirmPin, not pin; a mismatch only shows the error
            // and changes the field background, and nothing is saved.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).pinInput.getText().toString(), safeFolderActivity.confirmPin)) {
                ((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).pinError.setVisibility(View.VISIBLE);
                ((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).pinInput.setBackgroundResource(2131231009);
            } else {
                ((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).pinInput.setText("");
                // Clearing the field first does no harm, because both stored values come from the
                // activity's pin fields rather than from the input text.
                String confirmPin = safeFolderActivity.confirmPin;
                SharedPreferences sharedPreferences = AppConfig.getPrefs();
                // Each value gets its own edit and apply, so two separate asynchronous writes are
                // queued one after the other.
                sharedPreferences.edit().putString("BASE_KEY5", confirmPin).apply();
                String pin = safeFolderActivity.pin;
                sharedPreferences.edit().putString("BASE_KEY4", pin).apply();
                InputMethodManager inputMethodManager = safeFolderActivity.inputMethodManager;
                // If inputMethodManager is null, the keyboard is left as it is, but the folder
                // list still opens.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(((ActivitySafeFolderBinding) safeFolderActivity.getBinding()).pinLayout.getWindowToken(), 0);
                }
                safeFolderActivity.showFolderListView();
            }
        }
        // Returning false reports the click as not consumed, whichever branch ran.
        return false;
    }
}
