/*
 * Resolver that binds the completer to a future taken from the target: kind 0 uses a
 * Camera2CameraImpl's release future, and every other kind uses a capture pipeline result
 * listener's future. The returned string labels the future for debugging.
 */
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class j_2 implements CallbackToFutureAdapter.Resolver {
    public final int c;
    public final Object d;

    public j_2(Object target, int kind) {
        this.c = kind;
        this.d = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The kind picks which deferred call to run.
        switch (this.c) {
            case 0:
                Futures.propagate(((Camera2CameraImpl) this.d).release(), completer);
                // The label embeds the camera's toString(), so each release future names its
                // camera.
                return "Release[camera=" + this.d + "]";
            default:
                Futures.propagate(((Camera2CapturePipeline.ResultListener) this.d).getFuture(), completer);
                return "waitFor3AResult";
        }
    }
}
