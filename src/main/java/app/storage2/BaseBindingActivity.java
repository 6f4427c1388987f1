package app.storage2;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import generated.ComponentOwner;
import viewmodel.DefaultFactories;

/**
 * Base class for binding activities whose injection goes through the component manager from k().
 */
public abstract class BaseBindingActivity<B extends ViewBinding> extends app.base.BaseBindingActivity<B> implements ComponentOwner {
    /**
     * volatile so the unlocked null check in k() sees a fully built manager from another thread.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseBindingActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object k() {
        // Lazily create the component manager with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.k();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
