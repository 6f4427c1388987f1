package binding;

/** What a BindingType annotation names: the binder of the annotated type. */
public interface Binder {
}
