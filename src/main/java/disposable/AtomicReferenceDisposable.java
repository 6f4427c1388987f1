package disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the resource in an AtomicReference so it can be swapped or cleared atomically.
 */
public abstract class AtomicReferenceDisposable<T> extends AtomicReference<T> {
    private static final long serialVersionUID = 6537757548749041217L;

    public AtomicReferenceDisposable(T resource) {
        super(resource);
    }
}
