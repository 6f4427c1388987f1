package androidx.databinding;

/**
 * The component interface the data-binding compiler generates for each app; ViewDataBinding and
 * the app's bindings take it. This app's binding adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
