package androidx.camera.core;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class d implements CallbackToFutureAdapter.Resolver {
    // Selects the action that attachCompleter() performs
    public final int c;
    public final Object d;
    public final Object e;

    public d(Object obj, Object extra, int i) {
        this.c = i;
        this.d = obj;
        this.e = extra;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.c) {
            case 0:
                return CameraX.b((CameraX) this.d, (Context) this.e, completer);
            default:
                return SurfaceRequest.f((AtomicReference) this.d, (String) this.e, completer);
        }
    }
}
