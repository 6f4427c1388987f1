package app.di;

/**
 * Base for ActivityRetainedComponentImpl, declaring the retained-scope contracts it fulfils.
 */
public abstract class ActivityRetainedComponentBase implements
        component.RetainedComponent,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3,
        generated.GeneratedMarker {

}
