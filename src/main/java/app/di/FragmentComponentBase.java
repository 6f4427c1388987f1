package app.di;

/**
 * Base for FragmentComponentBridge, collecting its fragment-level injection interfaces.
 */
public abstract class FragmentComponentBase implements
        app.files.FilesFragmentInjector,
        ui.SearchFragmentInjector,
        viewmodel.DefaultFactories.FragmentEntry,
        generated.GeneratedMarker {

}
