/*
 * Abstract activity component type that gathers the app's activity-level injector interfaces and
 * the list dialog callback with Hilt's activity component, view-model entry point and fragment
 * builder entry point; ActivityComponentImpl extends it.
 */
package app.di;

import app.storage2.ActivityInjector;

import app.safefolder.ListDialogCallback;

public abstract class ActivityComponentBase implements
        Injector,
        screens.ScreenInjector,
        app.files.DocumentsInjector,
        ActivityInjector,
        largefiles.LargeFilesInjector, pictures.PictureInjector,
        ListDialogCallback,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
