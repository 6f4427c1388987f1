/*
 * Checks that ActionDisposable runs the Disposable it wraps once, however often it is disposed,
 * and that it reports and prints its disposed state. Also checks that CompletionFlag stays done
 * after a second markDone.
 */
package disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.disposables.Disposable;
import org.junit.Test;

public class ActionDisposableTest {

    @Test
    public void disposingRunsTheHeldDisposableOnce() {
        AtomicInteger runs = new AtomicInteger();
        // The wrapped action counts its runs, so repeated disposal can be measured.
        ActionDisposable disposable = new ActionDisposable(Disposable.fromAction(runs::incrementAndGet));
        assertFalse(disposable.isDisposed());
        disposable.dispose();
        // A second dispose must not run the action again, hence a count of 1.
        disposable.dispose();
        assertTrue(disposable.isDisposed());
        assertEquals(1, runs.get());
        assertEquals("ActionDisposable(disposed=true, null)", disposable.toString());

        CompletionFlag flag = new CompletionFlag();
        flag.markDone();
        flag.markDone();
        assertTrue(flag.done);
    }
}
