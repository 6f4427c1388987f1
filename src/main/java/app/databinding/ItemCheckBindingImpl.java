/*
 * Data binding for a check-box row with a ConstraintLayout root: an inflated root is split into a
 * five-slot array by view id, four views go to the superclass, and the binding starts dirty.
 * Nothing is bound to data, so the only state is mDirtyFlags, raised to 1 by invalidateAll and
 * reset to 0 by executeBindings.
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

public final class ItemCheckBindingImpl extends CheckBoxItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // view ids mapped to their binding indices
        sViewsWithIds = new SparseIntArray();
        // Keys are view ids and values their slots in the array from mapBindings; slot 0 has no
        // entry and is cast to ConstraintLayout below.
        sViewsWithIds.put(2131362375, 1);
        sViewsWithIds.put(2131363478, 2);
        sViewsWithIds.put(2131363475, 3);
        sViewsWithIds.put(2131362073, 4);
    }

    public ItemCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 5 slots, the four mapped ids plus slot 0, with no include layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 4 check box, 1 icon, 3 subtitle, 2 title, following sViewsWithIds.
        super(bindingComponent, root
            , (AppCompatCheckBox) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // The field initializer has already set all 64 bits of mDirtyFlags; this call drops it to
        // 1, so hasPendingBindings stays true until executeBindings clears it.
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
        // Returns true for any variable id but keeps no value.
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
