/*
 * Writes three strings after three leading bytes, checks the byte count, and reads them back from
 * offset 3. It also checks that a null array writes only a header and reads back as empty, and
 * that a differently formed header is refused.
 */
package hwpf.pascal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class PascalStringArraysTest {

    @Test
    public void extendedStringsRoundTripAndPlainOnesAreRefused() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{9, 9, 9});
        String[] names = {"Normal", "Überschrift €", ""};
        int size = PascalStringArrays.writePascalStrings(out, names);
        byte[] data = out.toByteArray();
        // Six header bytes, then 2 bytes per character plus 2 for each string: "Normal" is 2*6+2 =
        // 14, the 13-character second name is 2*13+2 = 28, and the empty string takes 2.
        assertEquals(6 + 14 + 28 + 2, size);
        assertEquals(3 + size, data.length);
        assertArrayEquals(names, PascalStringArrays.readPascalStrings(data, 3));

        ByteArrayOutputStream empty = new ByteArrayOutputStream();
        // A null array writes only the 6-byte header, and reading it back yields no strings.
        assertEquals(6, PascalStringArrays.writePascalStrings(empty, null));
        assertEquals(0, PascalStringArrays.readPascalStrings(empty.toByteArray(), 0).length);

        // Reading this six-byte header throws UnsupportedOperationException, the case the test
        // name calls plain strings.
        assertThrows(UnsupportedOperationException.class,
                () -> PascalStringArrays.readPascalStrings(new byte[]{2, 0, 0, 0, 0, 0}, 0));
    }
}
