/*
 * Binds the image_text_data layout, with an image, a title and a subtitle, through the data
 * binding machinery. inflate creates the view tree, finds the three children by id and wraps them
 * in the private Impl. Impl has nothing to observe or set, so it reports no pending work and
 * ignores every variable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.nortaro.xfoldx.R;

public abstract class ImageTextDataBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    public ImageTextDataBinding(Object bindingComponent, View root, ImageView imageView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Final and fixed at zero by the static block below.
     */
    public static final int bindingFlags;

    static {
        bindingFlags = 0;
    }

    /**
     * Inflates image_text_data. The layout binds no variables, so the binding has nothing to
     * execute.
     */
    @NonNull
    public static ImageTextDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text_data, parent, attachToParent);
        // With attachToParent true, LayoutInflater returns the parent, so the newly added view is
        // taken as the parent's last child; parent must then be non-null.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new Impl(root, root.findViewById(R.id.imageView), root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle));
    }

    /**
     * Only concrete form of this binding; its overrides do no work because there is no state to
     * bind.
     */
    private static final class Impl extends ImageTextDataBinding {
        Impl(View root, ImageView imageView, TextView titleView, TextView subtitleView) {
            // Passes null as the binding component and forwards the three found views unchanged.
            super(null, root, imageView, titleView, subtitleView);
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
            return false;
        }

        @Override
        protected void executeBindings() {
        }

        @Override
        public void invalidateAll() {
        }

        @Override
        public boolean hasPendingBindings() {
            return false;
        }
    }
}
