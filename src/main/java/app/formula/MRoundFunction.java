/*
 * Implements the spreadsheet MROUND function as an Apache POI free-reference function. Both
 * arguments are resolved to single values at the calling cell and coerced to doubles. The first is
 * then rounded to the nearest multiple of the second. Any EvaluationException raised while
 * resolving, coercing or checking becomes the returned error value.
 */
package app.formula;

import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.formula.eval.EvaluationException;
import org.apache.poi.ss.formula.eval.NumberEval;
import org.apache.poi.ss.formula.eval.OperandResolver;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.FreeRefFunction;
import org.apache.poi.ss.formula.functions.NumericFunction;

/**
 * <p>
 * <strong>MROUND</strong> returns a number rounded to the desired multiple.
 * <p>
 * For example: If you need to round 1.3 to the nearest multiple of 0.2, =MROUND(1.3, 0.2) returns 1.4.
 */
public final class MRoundFunction implements FreeRefFunction {
    /**
     * Shared instance
     */
    public static final MRoundFunction instance = new MRoundFunction();

    @Override
    public ValueEval evaluate(final ValueEval[] args, final OperationEvaluationContext ec) {
        // Exactly two arguments are required; any other count yields #VALUE!.
        if (args.length != 2) {
            return ErrorEval.VALUE_INVALID;
        }
        try {
            final int srcRow = ec.getRowIndex();
            final int srcCol = ec.getColumnIndex();
            final ValueEval ve1 = OperandResolver.getSingleValue(args[0], srcRow, srcCol);
            final double d1 = OperandResolver.coerceValueToDouble(ve1);
            final ValueEval ve2 = OperandResolver.getSingleValue(args[1], srcRow, srcCol);
            final double d2 = OperandResolver.coerceValueToDouble(ve2);
            double result = 0D;
            // A multiple of zero leaves the result at 0 instead of dividing by zero.
            if (d2 != 0D) {
                if ((d1 * d2) < 0) {
                    // Different signs of factor and multiple: return an error
                    throw new EvaluationException(ErrorEval.NUM_ERROR);
                }
                // Same-sign inputs keep the quotient non-negative, and Math.round rounds halves
                // up: 7.5 with multiple 3 gives 2.5, then 3, then 9.
                result = d2 * Math.round(d1 / d2);
            }

            // Rejects a NaN or infinite result with #NUM!.
            NumericFunction.checkValue(result);
            return new NumberEval(result);
        } catch (final EvaluationException e) {
            return e.getErrorEval();
        }
    }
}
