/*
 * Concrete binding for the similar-photo layout. The public constructor has
 * ViewDataBinding.mapBindings walk the root and fill a nine-slot array using the viewIndices
 * table. The private constructor then casts slots 1 to 8 into the parent's fields. No variables
 * are bound, so dirtyFlags only records whether a rebind was requested, and executeBindings just
 * clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class ContentDataBindingImpl extends ContentDataBinding {
  @Nullable
  public static final SparseIntArray viewIndices = new SparseIntArray();

  public long dirtyFlags;

  static {
    viewIndices.put(2131362998, 1);
    viewIndices.put(2131361964, 2);
    viewIndices.put(2131362541, 3);
    viewIndices.put(2131362342, 4);
    viewIndices.put(2131362503, 5);
    viewIndices.put(2131362500, 6);
    viewIndices.put(2131362880, 7);
    viewIndices.put(2131362512, 8);
  }

  public ContentDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 9 is the array length: slot 0 for the root plus the eight slots named in viewIndices.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndices));
  }

  private ContentDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from field order, for example slot 1 becomes toolbar and slot 2 header,
    // so a new view needs both a viewIndices entry and a matching cast here.
    super(bindingComponent, root, (RelativeLayout) bindings[2], (TextView) bindings[4],
        (RecyclerView) bindings[6], (FrameLayout) bindings[5], (LinearLayout) bindings[8],
        (LottieAnimationView) bindings[3], (RelativeLayout) bindings[7], (Toolbar) bindings[1]);
    this.dirtyFlags = -1L;
    LinearLayout temp0 = (LinearLayout) bindings[0];
    // The root's layout tag is cleared after mapBindings has used it, and setRootTag then stores
    // this binding on the root view.
    temp0.setTag((Object) null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind; executeBindings later resets the flag to 0.
    invalidateAll();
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
      // Any nonzero flag, including the 1 set by invalidateAll, counts as pending work until
      // executeBindings runs.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
