package app.di;

import app.storage2.ActivityInjector;

import app.safefolder.ListDialogCallback;

/**
 * Collects the activity-level injection interfaces that ActivityComponentImpl implements.
 */
public abstract class ActivityComponentBase implements
        Injector,
        screens.ScreenInjector,
        app.files.DocumentsInjector,
        ActivityInjector,
        largefiles.LargeFilesInjector, pictures.PictureInjector,
        ListDialogCallback,
        viewmodel.DefaultFactories.ActivityEntry,
        dagger.hilt.android.internal.managers.f.a_2,
        generated.GeneratedMarker {

}
