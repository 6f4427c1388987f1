package app.di;

/**
 * Implemented by the root component. BaseApplication calls onCreateComponent before
 * Application.onCreate, to inject the application itself.
 */
public interface AppInjector {

    void onCreateComponent();
}
