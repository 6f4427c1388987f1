/*
 * Activity hook that triggers injection once, when the owning activity first gets a context, by
 * asking the activity for its component and calling inject on it.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.nortaro.xfoldx.MainActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {

    public final BaseActivity owner;

    public ContextAvailableListener(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Injects only once, on the first available context.
        if (!owner.injected) {
            // The flag is set before injecting, so a failing inject is not retried on a later
            // context.
            owner.injected = true;
            Injector injector = (Injector) owner.generatedComponent();
            // This cast throws ClassCastException for any owner other than MainActivity, before
            // inject runs.
            MainActivity activity = (MainActivity) owner;
            injector.inject();
        }
      }
}
