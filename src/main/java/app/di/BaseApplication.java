package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.nortaro.xfoldx.AppContext;

import generated.ComponentOwner;

public abstract class BaseApplication extends Application implements ComponentOwner {

  public final dagger.hilt.android.internal.managers.d componentManager =
      new dagger.hilt.android.internal.managers.d(
          new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object k() {
    return componentManager.k();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Throws ClassCastException when the component is not an AppInjector.
    AppInjector injector = (AppInjector) k();
    // Fails fast when this application is not an AppContext.
    AppContext app = (AppContext) this;
    // onCreateComponent runs before super.onCreate(), so component setup comes first.
    injector.onCreateComponent();
    super.onCreate();
  }
}
