/*
 * Binds a pager screen through mapBindings, which fills six slots using viewIdToIndex: slot 0 is
 * read as the top RelativeLayout, and slots 1 to 5 hold a pager, a detail layout, an image, a
 * label and a footer. The constructor reads those slots, resets the top layout's tag, records this
 * binding on the root and calls invalidateAll. executeBindings clears dirtyFlags, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.nortaro.xfoldx.R;

public final class PagerLayoutBinding extends BaseDataBinding {

    public long dirtyFlags = -1L;

    public PagerLayoutBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // Six slots because the table maps ids to indexes 1 to 5 and slot 0 is taken for the top
        // layout.
        Object[] objects = mapBindings(component, root, 6, null, viewIdToIndex);
        RelativeLayout detailLayout = (RelativeLayout) objects[2];
        ImageView imageView = (ImageView) objects[3];
        TextView labelText = (TextView) objects[4];
        LinearLayout footer = (LinearLayout) objects[5];
        ViewPager pager = (ViewPager) objects[1];
        ((RelativeLayout) objects[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    static {
        viewIdToIndex.put(R.id.view_pager, 1);
        viewIdToIndex.put(R.id.detail_view, 2);
        viewIdToIndex.put(R.id.image_view, 3);
        viewIdToIndex.put(R.id.label_text, 4);
        viewIdToIndex.put(R.id.footer, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released; dirtyFlags is already 1 when the rebind is requested.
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
