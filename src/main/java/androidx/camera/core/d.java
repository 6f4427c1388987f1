/*
 * Supplies the setup for a CallbackToFutureAdapter future, chosen by c, and returns a debug tag
 * that names it. Case 0 ties the completer to CameraX's initialize future, and any other value
 * stores the completer in an AtomicReference so other code can complete or cancel it later.
 */
package androidx.camera.core;

import android.content.Context;

import androidx.camera.core.impl.utils.futures.Futures;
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
                // CameraX starts initialising with the context it was built with.
                Futures.propagate(((CameraX) this.d).getInitializeFuture(), completer);
                return "CameraX initInternal";
            default:
                ((AtomicReference) this.d).set(completer);
                // e is used only here; with e = "capture" the tag reads "capture-cancellation".
                return this.e + "-cancellation";
        }
    }
}
