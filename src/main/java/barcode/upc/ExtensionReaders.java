package barcode.upc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.EnumMap;
import java.util.Map;

/**
 * The 5-digit (price) and 2-digit (issue) add-on codes printed right of a UPC/EAN code. Each
 * starts with the guard startPattern; its digits use the odd (L) or even (G) patterns with a
 * space-bar separator between them, and the L/G sequence carries a check.
 */
public final class ExtensionReaders {
    public static final int[] startPattern = {1, 1, 2};
    /** L/G sequence of the 5-digit add-on for each check digit, G bits with the first digit highest. */
    static final int[] fiveDigitParities = {0x18, 0x14, 0x12, 0x11, 0x0C, 0x06, 0x03, 0x0A, 0x09, 0x05};

    public final Reader primaryReader = new Reader(5);
    public final Reader fallbackReader = new Reader(2);

    public static final class Reader {
        private final int digits;
        private final int[] counters = new int[4];

        Reader(int digits) {
            this.digits = digits;
        }

        public Result decodeRow(int rowNumber, BitArray row, int[] startRange) throws NotFoundException {
            StringBuilder text = new StringBuilder(digits);
            int rowOffset = startRange[1];
            int parities = 0;
            for (int x = 0; x < digits && rowOffset < row.getSize(); x++) {
                int bestMatch = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.allDigitPatterns);
                text.append((char) ('0' + bestMatch % 10));
                for (int width : counters) {
                    rowOffset += width;
                }
                if (bestMatch >= 10) {
                    parities |= 1 << (digits - 1 - x);
                }
                if (x != digits - 1) {
                    // step over the separator: its space, then its bar
                    rowOffset = row.getNextUnset(row.getNextSet(rowOffset));
                }
            }
            if (text.length() != digits || parities != expectedParities(text)) {
                throw NotFoundException.getNotFoundInstance();
            }
            Result result = new Result(text.toString(), null, new ResultPoint[]{
                    new ResultPoint((startRange[0] + startRange[1]) / 2.0f, rowNumber),
                    new ResultPoint(rowOffset, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
            Map<ResultMetadataType, Object> metadata = new EnumMap<>(ResultMetadataType.class);
            if (digits == 2) {
                metadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.parseInt(text.toString()));
            } else {
                String price = price(text.toString());
                if (price != null) {
                    metadata.put(ResultMetadataType.SUGGESTED_PRICE, price);
                }
            }
            result.putAllMetadata(metadata);
            return result;
        }

        /** 2 digits: the value mod 4. 5 digits: the pattern of the check digit 3·odd + 9·even. */
        private int expectedParities(CharSequence s) {
            if (digits == 2) {
                return Integer.parseInt(s.toString()) % 4;
            }
            int sum = 0;
            for (int i = 0; i < 5; i++) {
                sum += (s.charAt(i) - '0') * (i % 2 == 0 ? 3 : 9);
            }
            return fiveDigitParities[sum % 10];
        }
    }

    /** The 5-digit add-on as a price: the first digit names the currency, the rest is hundredths. */
    static String price(String s) {
        String currency;
        switch (s.charAt(0)) {
            case '0':
                currency = "£";
                break;
            case '5':
                currency = "$";
                break;
            case '9':
                return null;
            default:
                currency = "";
                break;
        }
        int hundredths = Integer.parseInt(s.substring(1));
        return currency + (hundredths / 100) + "." + String.format("%02d", hundredths % 100);
    }
}
