/*
 * Holds one shared Function instance and static helpers that each do a single string-building,
 * logging or arithmetic step for their caller.
 */
package androidx.camera.core;

import androidx.arch.core.util.Function;

import com.applovin.impl.sdk.w;
import com.applovin.mediation.MaxAdListener;
import com.google.android.gms.measurement.internal.zzgd;
import com.mbridge.msdk.foundation.tools.x_2;

import org.apache.poi.ss.formula.eval.ValueEval;

/**
 * Stateless; use the shared instance. apply maps a List of capture results to null. The static helpers
 * are independent string and arithmetic utilities.
 */
public final class t_2 implements Function {
    public static final t_2 instance = new t_2();

    /**
     * Appends eval's runtime class name, then suffix, and returns everything in the builder,
     * including text added before the call. A null eval throws NullPointerException.
     */
    public static String appendClassName(ValueEval eval, StringBuilder builder, String suffix) {
        builder.append(eval.getClass().getName());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns a fresh StringBuffer holding text. A null text is appended as the four characters
     * "null".
     */
    public static StringBuffer newBuffer(String text) {
        return new StringBuffer().append(text);
    }

    // Flushes the builder into the buffer and starts a new builder with the next text.
    public static StringBuilder flushAndRestart(StringBuilder builder, String first, String second, StringBuffer buffer,
            String next) {
        builder.append(first);
        builder.append(second);
        // The old builder keeps its content; only the returned builder starts fresh, beginning
        // with next.
        buffer.append(builder.toString());
        return new StringBuilder().append(next);
    }

    public static void logMessage(zzgd client, String message) {
        client.zzaA().zzk().zza(message);
    }

    public static void logWithError(String message, Throwable error, String tag) {
        // The error is joined to the message through its toString, with no separator between them.
        x_2.d(tag, message + error);
    }

    /**
     * Adds number as decimal digits, then the separator char, then text. For example, 12, ':' and
     * "ab" add "12:ab".
     */
    public static void appendNumberCharText(StringBuilder builder, int number, char separator, String text) {
        builder.append(number);
        builder.append(separator);
        builder.append(text);
    }

    public static void logListener(StringBuilder builder, MaxAdListener listener, w logger, String tag) {
        // Appends the listener's toString to the builder, then passes the builder's whole text,
        // with tag, to logger.b.
        builder.append(listener);
        logger.b(tag, builder.toString());
    }

    public static float multiplyThenDivide(float first, float second, float third, float divisor) {
        // Evaluated left to right: 2, 3, 4 and 8 give 24 / 8 = 3.0. A zero divisor yields infinity
        // or NaN rather than an exception.
        return first * second * third / divisor;
    }

    public static int multiplyThenAdd(int factor, int multiplier, int first, int second) {
        // The product comes first, then both addends, in int arithmetic that wraps on overflow.
        // For example, 3, 4, 5 and 6 give 12 + 5 + 6 = 23.
        return factor * multiplier + first + second;
    }

    @Override
    public Object apply(Object input) {
        return null;
    }
}
