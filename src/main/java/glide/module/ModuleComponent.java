/*
 * Contract for registering components into Glide's Registry, given the app context and the Glide
 * instance.
 */
package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

/** Registers components with Glide. */
@Deprecated
public interface ModuleComponent {

  void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide,
      @NonNull Registry registry);

}
