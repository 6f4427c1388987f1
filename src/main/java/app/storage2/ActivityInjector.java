package app.storage2;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

/**
 * The object returned by generatedComponent() is cast to this type and given the activity.
 */
public interface ActivityInjector {
    void inject(StorageActivity activity);
}
