/*
 * Implements RANDBETWEEN. Both bounds are resolved at the calling cell and coerced to doubles. The
 * range is narrowed to the whole numbers inside it, and an integer drawn uniformly from that range
 * is returned. A lower bound above the upper bound gives #NUM!, and any failure while reading the
 * operands gives #VALUE!.
 */
package app.formula;

import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.formula.eval.EvaluationException;
import org.apache.poi.ss.formula.eval.NumberEval;
import org.apache.poi.ss.formula.eval.OperandResolver;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.FreeRefFunction;

/**
 * <p>
 * <strong>RANDBETWEEN</strong> returns a random number from between the numbers you specify.
 * <p>
 * For example: =RANDBETWEEN(-1,1) might return -1, would return 0, or would return 1.
 */
public final class RandBetweenFunction implements FreeRefFunction {
    /**
     * Shared instance
     */
    public static final RandBetweenFunction instance = new RandBetweenFunction();

    @Override
    public ValueEval evaluate(final ValueEval[] args, final OperationEvaluationContext ec) {
        if (args.length != 2) {
            return ErrorEval.VALUE_INVALID;
        }
        double start, end;
        try {
            final int srcRow = ec.getRowIndex();
            final int srcCol = ec.getColumnIndex();
            final ValueEval ve1 = OperandResolver.getSingleValue(args[0], srcRow, srcCol);
            start = OperandResolver.coerceValueToDouble(ve1);
            final ValueEval ve2 = OperandResolver.getSingleValue(args[1], srcRow, srcCol);
            end = OperandResolver.coerceValueToDouble(ve2);
            // The order check runs on the raw values, before any rounding.
            if (start > end) {
                return ErrorEval.NUM_ERROR;
            }
        } catch (final EvaluationException e) {
            return ErrorEval.VALUE_INVALID;
        }

        start = Math.ceil(start);
        end = Math.floor(end);
        // Rounding can cross the bounds: 1.2 and 1.5 become 2 and 1, so end is raised to 2 and the
        // result is 2.
        end = start > end ? start : end;

        // Math.random lies in [0, 1), so the truncated offset runs from 0 to end - start; with -1
        // and 1 the offset is 0, 1 or 2, giving -1, 0 or 1.
        final double result = start + (int) ((end - start + 1) * Math.random());
        return new NumberEval(result);
    }
}
