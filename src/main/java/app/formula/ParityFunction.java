/*
 * Implements ISEVEN and ISODD through one class, so both share the same evaluation path. The
 * single argument is resolved at the calling cell, coerced to a number, made non-negative and
 * truncated. Its lowest bit is then compared with the instance's parity value, which is 0 for EVEN
 * and 1 for ODD.
 */
package app.formula;

import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.eval.BoolEval;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.formula.eval.EvaluationException;
import org.apache.poi.ss.formula.eval.OperandResolver;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.FreeRefFunction;

/**
 * Implementation of the ISODD() and ISEVEN() functions
 */
public final class ParityFunction implements FreeRefFunction {
    /**
     * ISEVEN
     */
    public static final ParityFunction EVEN = new ParityFunction(0);

    /**
     * ISODD
     */
    public static final ParityFunction ODD = new ParityFunction(1);

    /**
     * Low bit that the truncated absolute value must have for a TRUE result.
     */
    public final int parity;

    public ParityFunction(final int th) {
        parity = th;
    }

    @Override
    public ValueEval evaluate(final ValueEval[] args, final OperationEvaluationContext ec) {
        if (args.length != 1) {
            return ErrorEval.VALUE_INVALID;
        }
        double d;
        try {
            final int srcRowIndex = ec.getRowIndex();
            final int srcColumnIndex = (short) ec.getColumnIndex();
            final ValueEval ve = OperandResolver.getSingleValue(args[0], srcRowIndex, srcColumnIndex);
            d = OperandResolver.coerceValueToDouble(ve);
            // Example: -3.7 becomes 3.7 here and 3 after flooring, so ODD returns TRUE and EVEN
            // returns FALSE.
            d = d < 0 ? -d : d;                          // make argument positive
            d = Math.floor(d);    // round down to an integer
        } catch (final EvaluationException e) {
            return e.getErrorEval();
        }

        final long li = (long) d;
        // Despite its name, this is true whenever the low bit matches parity, so it is the answer
        // for ODD as well as EVEN.
        final boolean even = (li & 0x1) == parity;

        return BoolEval.valueOf(even);
    }
}
