/*
 * One-way flag that goes from false to true and stays there. It is readable from any thread
 * through a volatile field.
 */
package disposable;

public final class CompletionFlag {

    public volatile boolean done;

    public CompletionFlag() {
    }

    /**
     * Double-checked: the unlocked read skips the lock once the flag is set.
     */
    public void markDone() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        return;
    }
}
