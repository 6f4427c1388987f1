package app.di;

/**
 * Base for DaggerAppComponent, the root component that implements AppInjector.
 */
public abstract class ViewModelComponentBase implements
        AppInjector,
        dagger.hilt.android.internal.managers.c_2.a_2,
        generated.GeneratedMarker {

}
