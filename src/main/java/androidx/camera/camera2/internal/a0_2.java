/*
 * Wraps one target object for two CameraX callbacks: as a Resolver it ties a completer to the
 * target's async session-config update, and as a Checker it tests a capture result for 3A
 * convergence without touching the target.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class a0_2 implements Camera2CapturePipeline.ResultListener.Checker, CallbackToFutureAdapter.Resolver {
    public final Object c;

    public a0_2(Object target) {
        this.c = target;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Futures.propagate(((Camera2CameraControlImpl) this.c).updateSessionConfigAsync(), completer);
        // The returned string only labels the future for debugging; the completer's actual outcome
        // comes from propagate.
        return "updateSessionConfigAsync";
    }

    @Override // androidx.camera.camera2.internal.Camera2CapturePipeline.ResultListener.Checker
    public final boolean check(TotalCaptureResult totalCaptureResult) {
        return Camera2CapturePipeline.is3AConverged(totalCaptureResult, false);
    }
}
