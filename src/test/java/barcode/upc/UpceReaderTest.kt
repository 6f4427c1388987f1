/*
 * Checks UpceReader against rows drawn by ZXing's UPC-E and UPC-A writers. A UPC-E row decodes to
 * its eight digits with two result points, while a UPC-A row throws NotFoundException. It also
 * checks the expansion to twelve UPC-A digits and the check-digit arithmetic.
 */
package barcode.upc

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.NotFoundException
import com.google.zxing.common.BitArray
import com.google.zxing.oned.UPCAWriter
import com.google.zxing.oned.UPCEWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UpceReaderTest {
    private fun row(contents: String, format: BarcodeFormat): BitArray {
        val writer = if (format == BarcodeFormat.UPC_E) UPCEWriter() else UPCAWriter()
        // Width 0 lets the writer pick its smallest width and height 1 gives one row, of which row
        // 0 is read; the margin hint adds a quiet zone of 20.
        return writer.encode(contents, format, 0, 1, mapOf(EncodeHintType.MARGIN to 20)).getRow(0, null)
    }

    @Test
    fun readsAUpceRowAndNotAUpcaOne() {
        val result = UpceReader().decodeRow(0, row("01234565", BarcodeFormat.UPC_E), null)
        assertEquals("01234565", result.text)
        assertEquals(BarcodeFormat.UPC_E, result.barcodeFormat)
        assertEquals(2, result.resultPoints.size)

        try {
            UpceReader().decodeRow(0, row("036000291452", BarcodeFormat.UPC_A), null)
            throw AssertionError("a UPC-A row read as UPC-E")
        } catch (expected: NotFoundException) {
        }
    }

    @Test
    fun expandsToUpcaAndChecksTheExpandedDigit() {
        assertEquals("012000003455", UpceReader.expandUpceToUpca("01234505"))
        assertEquals("012300000455", UpceReader.expandUpceToUpca("01234535"))
        assertEquals("012340000055", UpceReader.expandUpceToUpca("01234545"))
        assertEquals("012345000065", UpceReader.expandUpceToUpca("01234565"))
        // The odd positions 0+6+0+2+1+5 = 14, times 3, give 42. Adding the even positions
        // 3+0+0+9+4 = 16 gives 58, so the check digit is 10 − 8 = 2.
        assertEquals(2, UpcEanReader.computeChecksum("03600029145"))
        assertTrue(UpcEanReader.checkChecksum("036000291452"))
        assertFalse(UpcEanReader.checkChecksum("036000291453"))
        assertTrue(UpceReader().validateChecksum("01234565"))
        assertFalse(UpceReader().validateChecksum("01234566"))
    }
}
