/*
 * Single-method injection contract; ContextAvailableListener calls inject once per activity.
 */
package app.di;

public interface Injector {

    void inject();
}
