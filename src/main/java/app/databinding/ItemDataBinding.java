/*
 * Binds an item row with an image, title, subtitle and checkbox by having mapBindings gather its
 * views into an array ordered by the viewIdToIndex table. The private constructor passes the array
 * slots up, resets the root tag and calls invalidateAll, which sets dirtyFlags to 1 and requests a
 * rebind. executeBindings later clears it, and hasPendingBindings reports whether it is still
 * non-zero.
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

import com.nortaro.xfoldx.R;

public final class ItemDataBinding extends ImageTextDataBinding {
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces that with 1, and zero
     * means no rebind is pending.
     */
    public long dirtyFlags = -1L;

    public ItemDataBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 5, null, viewIdToIndex));
    }

    private ItemDataBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] objects) {
        // Slot 3 feeds the title and slot 2 the subtitle, following the table below where
        // subtitle_view is 2 and title_view is 3.
        super(component, root, (ImageView) objects[1], (TextView) objects[3], (TextView) objects[2]);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) objects[4];
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.imageView, 1);
        viewIdToIndex.put(R.id.subtitle_view, 2);
        viewIdToIndex.put(R.id.title_view, 3);
        viewIdToIndex.put(R.id.checkbox, 4);
    }

    @Override
    public final void executeBindings() {
        // Every access to dirtyFlags holds this object's lock, so clearing here and setting in
        // invalidateAll never interleave.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
