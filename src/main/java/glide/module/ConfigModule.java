package glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * The options half of a Glide module: changes the builder before Glide is created.
 */
@Deprecated
public interface ConfigModule {

  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

}
