package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Module base whose option and component hooks both do nothing.
 */
public abstract class GlideModuleBase extends ComponentModule implements ConfigModule {

    /**
     * Final, so subclasses cannot add options; the builder is left unchanged.
     */
    @Override
    public final void applyOptions(
            @NonNull Context context,
            @NonNull com.bumptech.glide.GlideBuilder builder) {
    }

}
