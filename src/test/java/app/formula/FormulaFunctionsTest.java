/*
 * Tests this package's spreadsheet functions inside POI's evaluator, with two date serials in A1
 * and B1, a proxy workbook handing POI the combined finder, and each formula evaluated as if typed
 * into C1.
 */
package app.formula;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

import org.apache.poi.hssf.usermodel.HSSFEvaluationWorkbook;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.formula.EvaluationWorkbook;
import org.apache.poi.ss.formula.FormulaParsingWorkbook;
import org.apache.poi.ss.formula.FormulaRenderingWorkbook;
import org.apache.poi.ss.formula.WorkbookEvaluator;
import org.apache.poi.ss.formula.eval.BoolEval;
import org.apache.poi.ss.formula.eval.ErrorEval;
import org.apache.poi.ss.formula.eval.NumberEval;
import org.apache.poi.ss.formula.eval.ValueEval;
import org.apache.poi.ss.formula.udf.AggregatingUDFFinder;
import org.apache.poi.ss.util.CellReference;
import org.junit.Test;

public class FormulaFunctionsTest {

    /** POI's evaluator on a small workbook, with this package's functions found before POI's own. */
    private static WorkbookEvaluator evaluator() {
        HSSFWorkbook workbook = new HSSFWorkbook();
        HSSFSheet sheet = workbook.createSheet("S");
        sheet.createRow(0).createCell(0).setCellValue(43831); // 2020-01-01
        sheet.getRow(0).createCell(1).setCellValue(44013);    // 2020-07-01
        HSSFEvaluationWorkbook book = HSSFEvaluationWorkbook.create(workbook);
        AggregatingUDFFinder finder = new AggregatingUDFFinder(FormulaFunctions.FINDER, book.getUDFFinder());
        // The proxy returns the combined finder for getUDFFinder and forwards every other call to
        // the HSSF evaluation workbook.
        Object ours = Proxy.newProxyInstance(EvaluationWorkbook.class.getClassLoader(),
                new Class[]{EvaluationWorkbook.class, FormulaParsingWorkbook.class, FormulaRenderingWorkbook.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getUDFFinder")) {
                        return finder;
                    }
                    try {
                        return method.invoke(book, args);
                    } catch (InvocationTargetException e) {
                        // Rethrowing the cause lets POI see the workbook's own exception rather
                        // than the reflection wrapper.
                        throw e.getCause();
                    }
                });
        return new WorkbookEvaluator((EvaluationWorkbook) ours, null, null);
    }

    private static ValueEval eval(WorkbookEvaluator evaluator, String formula) {
        // Row 0, column 2 of sheet S is C1, beside the two dates.
        return evaluator.evaluate(formula, new CellReference("S", 0, 2, false, false));
    }

    private static double number(WorkbookEvaluator evaluator, String formula) {
        return ((NumberEval) eval(evaluator, formula)).getNumberValue();
    }

    @Test
    public void functionsEvaluateInAWorkbook() {
        WorkbookEvaluator evaluator = evaluator();
        // 10/3 = 3.33 rounds to 3, giving 9; 7.5/5 = 1.5 rounds up to 2, giving 10; a zero
        // multiple gives 0, and a negative number with a positive multiple gives #NUM!.
        assertEquals(9.0, number(evaluator, "MROUND(10,3)"), 0);
        assertEquals(10.0, number(evaluator, "MROUND(7.5,5)"), 0);
        assertEquals(0.0, number(evaluator, "MROUND(5,0)"), 0);
        assertEquals(ErrorEval.NUM_ERROR, eval(evaluator, "MROUND(-10,3)"));
        assertEquals(BoolEval.TRUE, eval(evaluator, "ISODD(-3.7)"));
        assertEquals(BoolEval.FALSE, eval(evaluator, "ISEVEN(-3.7)"));
        // No whole number lies between 1.2 and 1.8, yet 2 is expected; a bottom above the top
        // gives #NUM!.
        assertEquals(2.0, number(evaluator, "RANDBETWEEN(1.2,1.8)"), 0);
        assertEquals(ErrorEval.NUM_ERROR, eval(evaluator, "RANDBETWEEN(3,1)"));
        double r = number(evaluator, "RANDBETWEEN(-1,1)");
        assertEquals(r, Math.rint(r), 0);
        assertEquals(true, r >= -1 && r <= 1);
    }

    @Test
    public void yearFracFollowsEachDayCountBasis() {
        WorkbookEvaluator evaluator = evaluator();
        // A1 and B1 are 182 days apart in a leap year: bases 0 and 4 count six 30-day months over
        // 360, 0.5, and bases 1, 2 and 3 divide 182 by 366, 360 and 365.
        assertEquals(0.5, number(evaluator, "YEARFRAC(A1,B1,0)"), 1e-9);
        assertEquals(182.0 / 366, number(evaluator, "YEARFRAC(A1,B1,1)"), 1e-9);
        assertEquals(182.0 / 360, number(evaluator, "YEARFRAC(A1,B1,2)"), 1e-9);
        assertEquals(182.0 / 365, number(evaluator, "YEARFRAC(A1,B1,3)"), 1e-9);
        assertEquals(0.5, number(evaluator, "YEARFRAC(A1,B1,4)"), 1e-9);
        // Text dates in year/month/day order are read and the basis defaults to 0; basis 5 gives
        // #NUM!, and dotted or month-first text gives #VALUE!.
        assertEquals(0.5, number(evaluator, "YEARFRAC(\"2020/1/1\",\"2020/7/1\")"), 1e-9);
        assertEquals(ErrorEval.NUM_ERROR, eval(evaluator, "YEARFRAC(A1,B1,5)"));
        assertEquals(ErrorEval.VALUE_INVALID, eval(evaluator, "YEARFRAC(\"1.1.2020\",B1)"));
        assertEquals(ErrorEval.VALUE_INVALID, eval(evaluator, "YEARFRAC(\"7/1/2020\",B1)"));
    }
}
