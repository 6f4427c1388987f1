package disposable;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Holds the resource in an AtomicReference so it can be swapped or cleared atomically. Disposing
 * clears it and hands it to onDisposed once; a null reference means disposed.
 */
public abstract class AtomicReferenceDisposable<T> extends AtomicReference<T> implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public AtomicReferenceDisposable(T resource) {
        super(resource);
    }

    protected abstract void onDisposed(T resource);

    @Override
    public final void dispose() {
        T resource = getAndSet(null);
        if (resource != null) {
            onDisposed(resource);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
