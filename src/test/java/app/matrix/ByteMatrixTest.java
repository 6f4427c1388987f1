/*
 * Checks that ByteMatrix reads back the cells it was given, with 300 stored as 44 (300 − 256), and
 * that toString prints a cell holding −1 as blanks.
 */
package app.matrix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ByteMatrixTest {

    @Test
    public void cellsSetAreReadBackAndRendered() {
        ByteMatrix matrix = new ByteMatrix(3, 2);
        matrix.setBoolean(0, 0, true);
        matrix.set(2, 1, 300);
        matrix.set(1, 1, -1);

        assertEquals(1, matrix.get(0, 0));
        assertEquals(44, matrix.get(2, 1));
        assertEquals(" 1 0 0\n 0    \n", matrix.toString());
    }
}
