/*
 * Abstract fragment component type joining the files and search fragment injectors with Hilt's
 * fragment component and entry point.
 */
package app.di;

public abstract class FragmentComponentBase implements
        app.files.FilesFragmentInjector,
        ui.SearchFragmentInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {

}
