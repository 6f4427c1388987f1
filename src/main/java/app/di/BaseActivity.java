package app.di;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.base.BaseBindingActivity;
import generated.ComponentOwner;
import viewmodel.DefaultFactories;

/**
 * Base activity that obtains its component through k(). Injection is triggered by
 * ContextAvailableListener.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements ComponentOwner {

  // Created lazily under componentLock.
  public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  public final Object componentLock = new Object();

  /**
   * Set by ContextAvailableListener to stop a second injection.
   */
  public boolean injected = false;


  // Used for onContextAvailable() initialization.
  public BaseActivity() {
    super();
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public final Object k() {
    // Double-checked locking. The volatile field and the second null check inside the lock make
    // sure only one manager is ever created, even with concurrent callers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.a_2(this);
        }
      }
    }
    return componentManager.k();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The framework default is fetched first and handed to DefaultFactories.forActivity.
      final ViewModelProvider.Factory parentFactory = super.getDefaultViewModelProviderFactory();
    return DefaultFactories.forActivity(this, parentFactory);
    }
}
