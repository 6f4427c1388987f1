/*
 * Application base that owns the root dependency component. The manager builds a
 * DaggerAppComponent through its supplier when the component is first requested, and onCreate
 * fetches that component, calls onCreateComponent on it, then runs the platform onCreate.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.nortaro.xfoldx.AppContext;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  /**
   * The supplier runs when the manager first needs the component; it hands this application to
   * ApplicationContextModule so the graph can reach it.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return new DaggerAppComponent(new ApplicationContextModule(BaseApplication.this));
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    AppInjector injector = (AppInjector) generatedComponent();
    // Fails fast when this application is not an AppContext.
    AppContext app = (AppContext) this;
    // Component setup runs before super.onCreate, so the graph exists before the platform's own
    // startup continues.
    injector.onCreateComponent();
    super.onCreate();
  }
}
