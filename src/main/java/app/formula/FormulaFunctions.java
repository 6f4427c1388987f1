package app.formula;

import org.apache.poi.ss.formula.functions.FreeRefFunction;
import org.apache.poi.ss.formula.udf.DefaultUDFFinder;
import org.apache.poi.ss.formula.udf.UDFFinder;

/**
 * The spreadsheet functions this package implements, as a POI tool pack: hand it to a workbook
 * (addToolPack) or to a formula evaluator.
 */
public final class FormulaFunctions {
    public static final UDFFinder FINDER = new DefaultUDFFinder(
            new String[]{"MROUND", "ISEVEN", "ISODD", "RANDBETWEEN", "YEARFRAC"},
            new FreeRefFunction[]{MRoundFunction.instance, ParityFunction.EVEN, ParityFunction.ODD,
                    RandBetweenFunction.instance, YearFracFunction.instance});

    private FormulaFunctions() {
    }
}
