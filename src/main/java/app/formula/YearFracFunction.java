/*
 * Implements YEARFRAC. parseDateArg turns the start and end arguments into date serial numbers,
 * the optional third argument selects the day-count basis, and YearFracCalculator does the
 * arithmetic. parseDateArg accepts numbers, numeric strings, or text dates written year/month/day.
 * Any EvaluationException raised along the way becomes the returned error value.
 */
package app.formula;

import org.apache.poi.ss.formula.OperationEvaluationContext;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.formula.eval.EvaluationException;
import org.apache.poi.ss.formula.eval.NumberEval;
import org.apache.poi.ss.formula.eval.OperandResolver;
import org.apache.poi.ss.formula.eval.StringEval;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.functions.FreeRefFunction;
import org.apache.poi.ss.usermodel.DateUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Pattern;

/**
 * <p>
 * <strong>YEARFRAC</strong> returns the fraction of a year represented by a period between two dates using specified day count basis.
 */
public final class YearFracFunction implements FreeRefFunction {
    /**
     * Shared instance
     */
    public static final YearFracFunction instance = new YearFracFunction();

    /**
     * Returns a 1900-system date serial. Strings that parse neither as a number nor as a valid
     * year/month/day date raise #VALUE!.
     */
    public static double parseDateArg(ValueEval valueEval, final int rowIndex, final int columnIndex) throws EvaluationException {
        valueEval = OperandResolver.getSingleValue(valueEval, rowIndex, (short) columnIndex);
        if (valueEval instanceof StringEval) {
            StringEval stringEval = (StringEval) valueEval;
            String dateStr = stringEval.getStringValue();
            // Numeric text is used directly as the serial.
            Double numVal = OperandResolver.parseDouble(dateStr);
            if (numVal != null) {
                return numVal.doubleValue();
            }

            String[] dateParts = Pattern.compile("/").split(dateStr);
            if (dateParts.length != 3) {
                throw new EvaluationException(ErrorEval.VALUE_INVALID);
            }

            int a, b, c;
            String rawValC = dateParts[2];
            // Text after the first space in the day part is dropped, such as the time in
            // "2020/1/15 10:00". A leading space leaves the part intact, and Integer.parseInt then
            // fails with #VALUE!.
            int spaceIx = rawValC.indexOf(' ');
            if (spaceIx > 0) {
                rawValC = rawValC.substring(0, spaceIx);
            }

            try {
                a = Integer.parseInt(dateParts[0]);
                b = Integer.parseInt(dateParts[1]);
                c = Integer.parseInt(rawValC);
            } catch (final NumberFormatException e) {
                throw new EvaluationException(ErrorEval.VALUE_INVALID);
            }

            if ((a < 0 || b < 0 || c < 0) || (a > 12 && b > 12 && c > 12)) {
                throw new EvaluationException(ErrorEval.VALUE_INVALID);
            }

            final int year;
            final int month;
            final int day;
            // Only year-first order is accepted, with a year from 1900 to 9998, so "12/31/2020"
            // raises #VALUE!.
            if (a >= 1900 && a < 9999) {
                year = a;
                month = b;
                day = c;
            } else {
                throw new EvaluationException(ErrorEval.VALUE_INVALID);
            }
            if (month < 1 || month > 12) {
                throw new EvaluationException(ErrorEval.VALUE_INVALID);
            }
            // The calendar starts on day 1 so the day can be checked against the month's real
            // length before it is set. For example, 2021/2/29 fails because February 2021 has 28
            // days.
            final GregorianCalendar gc = new GregorianCalendar(year, month - 1, 1, 0, 0, 0);
            gc.set(Calendar.MILLISECOND, 0);
            if (day < 1 || day > gc.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                throw new EvaluationException(ErrorEval.VALUE_INVALID);
            }
            gc.set(Calendar.DAY_OF_MONTH, day);
            // false selects the 1900 date system.
            return DateUtil.getExcelDate(gc, false);
        }
        return OperandResolver.coerceValueToDouble(valueEval);
    }

    @Override
    public ValueEval evaluate(final ValueEval[] args, final OperationEvaluationContext ec) {
        final int srcRow = ec.getRowIndex();
        final int srcCol = ec.getColumnIndex();
        final int basis;
        final double result;
        try {
            // Two arguments use basis 0. A third argument is coerced to an int basis, whose range
            // YearFracCalculator checks.
            switch (args.length) {
                case 2:
                    basis = 0;
                    break;
                case 3:
                    final ValueEval ve3 = OperandResolver.getSingleValue(args[2], srcRow, (short) srcCol);
                    basis = OperandResolver.coerceValueToInt(ve3);
                    break;
                case 0:
                case 1:
                default:
                    return ErrorEval.VALUE_INVALID;
            }
            final double startDate = parseDateArg(args[0], srcRow, srcCol);
            final double endDate = parseDateArg(args[1], srcRow, srcCol);

            result = YearFracCalculator.yearFraction(startDate, endDate, basis);
        } catch (final EvaluationException e) {
            return e.getErrorEval();
        }
        return new NumberEval(result);
    }
}
