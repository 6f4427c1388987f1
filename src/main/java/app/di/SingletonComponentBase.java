/*
 * Root-component base joining AppInjector with Hilt's activity-retained builder entry point and
 * generated-component marker.
 */
package app.di;

public abstract class SingletonComponentBase implements
        AppInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
