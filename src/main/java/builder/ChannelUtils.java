package builder;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.internal.Symbol;

public final class ChannelUtils {

    public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");

    public static final Symbol EMPTY = new Symbol("EMPTY");

    public static final Symbol OFFER_SUCCESS = new Symbol("OFFER_SUCCESS");

    public static final Symbol OFFER_FAILED = new Symbol("OFFER_FAILED");

    public static final Symbol POLL_FAILED = new Symbol("POLL_FAILED");

    public static final Symbol ENQUEUE_FAILED = new Symbol("ENQUEUE_FAILED");

    public static final Symbol ON_CLOSE_HANDLER_INVOKED = new Symbol("ON_CLOSE_HANDLER_INVOKED");

    public static final ChannelUtils INSTANCE = new ChannelUtils();

    /** Adds {@code added} to {@code target}, reusing {@code target} when it is a LinkedHashSet. */
    public static final Collection union(Collection target, Collection added) {
        // An empty addition returns target unchanged, even when target is null.
        if (added.isEmpty()) {
            return target;
        }
        // With no target, the added collection itself is returned, not a copy.
        if (target == null) {
            return added;
        }
        // An existing LinkedHashSet is changed in place; any other target is copied and left
        // untouched.
        if (target instanceof LinkedHashSet) {
            ((LinkedHashSet) target).addAll(added);
            return target;
        }
        AbstractCollection merged = new LinkedHashSet<>(target);
        merged.addAll(added);
        return merged;
    }

    /** Formats a byte count as B, KB, MB or GB. */
    public static final String formatSize(long bytes) {
        long kb = 1024;
        long mb = kb * 1024L;
        // kb * mb is 1024 * 1024 * 1024 bytes, one GB.
        long gb = kb * mb;
        if (bytes >= gb) {
            return String.format("%.1f GB", (float) bytes / gb);
        }
        if (bytes >= mb) {
            float value = (float) bytes / mb;
            // From 100 up the decimal is dropped: 150.4 MB prints as 150 MB, 99.5 MB as 99.5 MB.
            String format = value > 100.0F ? "%.0f MB" : "%.1f MB";
            return String.format(format, value);
        }
        if (bytes >= 1024L) {
            float value = (float) bytes / 1024L;
            String format = value > 100.0F ? "%.0f KB" : "%.1f KB";
            return String.format(format, value);
        }
        // Under 1024 bytes the exact count prints, e.g. 512 B.
        return String.format("%d B", bytes);
    }

    /** Suspends for the given time; returns at once when it is not positive. */
    public static final Object delay(long timeMillis, Continuation continuation) {
        // Zero or negative delays return without suspending.
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // Long.MAX_VALUE is not scheduled, so nothing here ever resumes the continuation.
        if (timeMillis < Long.MAX_VALUE) {
            getDelay(cancellable.getContext()).scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        // COROUTINE_SUSPENDED is passed on while waiting; an already completed result becomes
        // Unit.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** Returns the context's interceptor when it is a Delay, else the default one. */
    public static final Delay getDelay(CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        Delay delay;
        if (element instanceof Delay) {
            delay = (Delay) element;
        } else {
            delay = null;
        }
        // A missing interceptor, or one that is not a Delay, falls back to the default delay.
        return delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
    }

    /** Rounds up; the offset keeps the int cast from truncating toward zero. */
    public static int ceil(float value) {
        // Sum is in double: 2.3 gives 16387 - 16384 = 3, -2.3 gives 16382 - 16384 = -2, 2.0 stays
        // 2; holds only above -16384.
        return (int) (value + 16384.999999999996) - 16384;
    }

    /** Rounds down; the offset keeps the int cast from truncating toward zero. */
    public static int floor(float value) {
        // -2.3 gives 16381 - 16384 = -3; holds only for values above -16384.
        return (int) (value + 16384.0) - 16384;
    }

    /**
     * Zero is rejected too; the value is returned so the check can be used inline.
     */
    public static int checkPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
