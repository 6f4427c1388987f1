/*
 * Drives the first step of setting a safe-folder PIN. A Next click with empty input shows a
 * warning and marks the field, while a non-empty input is stored, the field is cleared, and the
 * screen switches to the confirmation layout. The toolbar is then reduced to one Confirm item with
 * a new listener for the next step.
 */
package androidx.camera.core.impl;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.nortaro.xfoldx.R;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;
import com.nortaro.xfoldx.view.SeekTab;

import app.databinding.ActivitySafeFolderBinding;

import app.listeners.MultiClickListener;

import kotlin.jvm.internal.Intrinsics;

import app.safefolder.ClearButtonWatcher;

/**
 * Toolbar listener of the safe folder's first PIN entry, and the storage path bar's tab listener
 * (MultiActionClickListener reads the StorageActivity held in c).
 */
public final class k_2 implements Toolbar.OnMenuItemClickListener, SeekTab.OnTabClickListener {
    public final Object c;

    public k_2(Object target) {
        this.c = target;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        // c must be the SafeFolderActivity whose toolbar this listener serves.
        SafeFolderActivity this$0 = (SafeFolderActivity) this.c;
        int flags = SafeFolderActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only the item whose title matches the current action_next string is handled; clicks on
        // any other item fall through to return false.
        if (Intrinsics.areEqual(item.getTitle(), this$0.getString(R.string.action_next))) {
            String input = ((ActivitySafeFolderBinding) this$0.getBinding()).passwordInput.getText().toString();
            // Empty input shows the warning and the incorrect-field background, leaving the screen
            // on the first entry.
            if (input == null || input.length() == 0) {
                ((ActivitySafeFolderBinding) this$0.getBinding()).emptyWarning.setVisibility(0);
                ((ActivitySafeFolderBinding) this$0.getBinding()).passwordInput.setBackgroundResource(R.drawable.bg_edit_text_incorrect);
            } else {
                // The first entry is saved in confirmPin before the field is cleared; reading it
                // after setText("") would give an empty string.
                this$0.confirmPin = ((ActivitySafeFolderBinding) this$0.getBinding()).passwordInput.getText().toString();
                ((ActivitySafeFolderBinding) this$0.getBinding()).passwordInput.setText("");
                ((ActivitySafeFolderBinding) this$0.getBinding()).firstEntryTitle.setVisibility(8);
                ((ActivitySafeFolderBinding) this$0.getBinding()).firstEntryHint.setVisibility(8);
                ((ActivitySafeFolderBinding) this$0.getBinding()).firstEntryIcon.setVisibility(8);
                ((ActivitySafeFolderBinding) this$0.getBinding()).confirmEntryLayout.setVisibility(0);
                ((ActivitySafeFolderBinding) this$0.getBinding()).firstEntryExtra.setVisibility(8);
                ((ActivitySafeFolderBinding) this$0.getBinding()).confirmPasswordInput.addTextChangedListener(new ClearButtonWatcher(this$0));
                ((ActivitySafeFolderBinding) this$0.getBinding()).clearButton.setOnClickListener(new MultiClickListener(this$0, 5));
                // Hides every toolbar item except the first; with three items, index 0 stays
                // visible and 1 and 2 are hidden. An empty menu skips the loop.
                int lastIndex = ((ActivitySafeFolderBinding) this$0.getBinding()).tbSafeFolder.getMenu().size() - 1;
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        int next = index + 1;
                        Menu menu = ((ActivitySafeFolderBinding) this$0.getBinding()).tbSafeFolder.getMenu();
                        Intrinsics.checkNotNullExpressionValue(menu, "binding.tbSafeFolder.menu");
                        MenuItem menuItem = menu.getItem(index);
                        Intrinsics.checkNotNullExpressionValue(menuItem, "getItem(index)");
                        menuItem.setVisible(index == 0);
                        if (next > lastIndex) {
                            break;
                        }
                        index = next;
                    }
                }
                Menu toolbarMenu = ((ActivitySafeFolderBinding) this$0.getBinding()).tbSafeFolder.getMenu();
                Intrinsics.checkNotNullExpressionValue(toolbarMenu, "binding.tbSafeFolder.menu");
                MenuItem firstItem = toolbarMenu.getItem(0);
                Intrinsics.checkNotNullExpressionValue(firstItem, "getItem(index)");
                // Retitling the first item to action_confirm means the action_next check above no
                // longer matches it.
                firstItem.setTitle(this$0.getString(R.string.action_confirm));
                ((ActivitySafeFolderBinding) this$0.getBinding()).tbSafeFolder.setTitle(this$0.getString(R.string.title_safe_folder_new_pass));
                ((ActivitySafeFolderBinding) this$0.getBinding()).tbSafeFolder.setOnMenuItemClickListener(new androidx.camera.camera2.internal.compat.workaround.b(this$0));
            }
        }
        // Returns false whether or not the click was handled.
        return false;
    }
}
