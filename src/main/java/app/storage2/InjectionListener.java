/*
 * Runs the activity's member injection once its context first becomes available, by casting the
 * host's generated component to ActivityInjector and passing it the host.
 */
package app.storage2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.nortaro.xfoldx.internalStorage.StorageActivity;

public final class InjectionListener implements OnContextAvailableListener {
    public final BaseBindingActivity host;

    public InjectionListener(BaseBindingActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseBindingActivity host = this.host;
        // Inject only once, on the first available context
        if (!host.injected) {
            // The host must be a StorageActivity; any other subclass of BaseBindingActivity fails
            // the cast on the next line.
            host.injected = true;
            ((ActivityInjector) host.generatedComponent()).inject((StorageActivity) host);
        }
    }
}
