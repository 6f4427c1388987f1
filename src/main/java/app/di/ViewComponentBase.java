package app.di;

/**
 * Base for ViewModelComponentImpl, which supplies the view-model factory map.
 */
public abstract class ViewComponentBase implements
        viewmodel.KeyedFactory.MapEntry,
        generated.GeneratedMarker {

}
