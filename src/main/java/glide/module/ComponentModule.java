/*
 * Abstract ModuleComponent base that leaves component registration empty and closed to subclasses.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/**
 * Module base whose component registration does nothing.
 */
public abstract class ComponentModule implements ModuleComponent {

    /**
     * Declared final, so no subclass can register components through this hook.
     */
    @Override
    public final void registerComponents(
            @NonNull Context context,
            @NonNull com.bumptech.glide.Glide glide,
            @NonNull Registry registry) {
    }

}
