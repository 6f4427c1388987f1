/*
 * Data binding for a check-box row with a ConstraintLayout root: the public constructor maps the
 * views of an inflated root into an array, hands four of them to the base class and marks the
 * binding dirty. No variables are bound, so setVariable, onFieldChange and executeBindings do no
 * view work; only mDirtyFlags changes, set to 1 by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ItemCheckAltBinding extends CheckBoxBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; slot 0 is not mapped here
        // and is read as the ConstraintLayout in the constructor.
        sViewsWithIds.put(2131362375, 1);
        sViewsWithIds.put(2131363478, 2);
        sViewsWithIds.put(2131363475, 3);
        sViewsWithIds.put(2131362074, 4);
    }

    public ItemCheckAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 slots, one more than the four mapped ids, and passes no include
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemCheckAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the check box, 1 the icon, 3 the subtitle and 2 the title, matching the
        // indices in sViewsWithIds.
        super(bindingComponent, root
            , (AppCompatCheckBox) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit of mDirtyFlags and narrows it to 1,
        // so hasPendingBindings returns true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
