/*
 * Reads the six-digit compressed UPC form. decodeMiddle decodes six digits and records which used
 * reversed patterns, and from that parity mix it derives the leading number-system digit and the
 * trailing check digit. The checksum is then verified on the twelve-digit form built by
 * expandUpceToUpca, and the end guard is a six-element pattern starting on white.
 */
package barcode.upc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class UpceReader extends UpcEanReader {
    /**
     * Each entry is a 6-bit parity mask, with bit 5 for the first digit and a bit set where a
     * reversed pattern was read; the row gives the number system and the column the check digit.
     * For example, mask 7 sits in row 1, column 0.
     */
    public static final int[][] parityPatterns = {
            {56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}
    };
    public static final int[] upceEndPattern = {1, 1, 1, 1, 1, 1};
    public final int[] oddCounters = new int[4];

    /**
     * Rebuilds the 12-digit form by inserting zeros according to the sixth middle digit;
     * "01234565" has middle digits 123456, takes the default branch and becomes "012345000065".
     * The input needs at least 7 characters or getChars throws.
     */
    public static String expandUpceToUpca(String upce) {
        char[] middleUpce = new char[6];
        upce.getChars(1, 7, middleUpce, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upce.charAt(0));
        char lastChar = middleUpce[5];
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(middleUpce, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(middleUpce, 2, 3);
                break;
            case '3':
                result.append(middleUpce, 0, 3);
                result.append("00000");
                result.append(middleUpce, 3, 2);
                break;
            case '4':
                result.append(middleUpce, 0, 4);
                result.append("00000");
                result.append(middleUpce[4]);
                break;
            default:
                result.append(middleUpce, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        // The check digit is copied only when present, so a 7-character input expands to 11
        // characters.
        if (upce.length() >= 8) {
            result.append(upce.charAt(7));
        }
        return result.toString();
    }

    @Override
    public final boolean validateChecksum(String s) throws FormatException {
        return checkChecksum(expandUpceToUpca(s));
    }

    @Override
    public final int[] findEndGuard(BitArray row, int rowOffset) throws NotFoundException {
        return findGuardPattern(row, rowOffset, true, upceEndPattern, new int[6]);
    }

    @Override
    public final int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException {
        int[] counters = this.oddCounters;
        counters[3] = 0;
        counters[2] = 0;
        counters[1] = 0;
        counters[0] = 0;
        int end = row.getSize();
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        int x = 0;
        // The loop can stop with fewer than six digits if the row ends first.
        while (x < 6 && rowOffset < end) {
            // Any of the 20 patterns may match; the digit is the index mod 10.
            int bestMatch = decodeDigit(row, counters, rowOffset, allDigitPatterns);
            result.append((char) ((bestMatch % 10) + 48));
            int length = counters.length;
            for (int i = 0; i < length; i++) {
                rowOffset += counters[i];
            }
            if (bestMatch >= 10) {
                // The first digit maps to bit 5; reversed patterns on only the last three digits
                // give mask 7.
                lgPatternFound |= 1 << (5 - x);
            }
            x++;
        }
        int length2 = parityPatterns.length;
        for (int numSys = 0; numSys < length2; numSys++) {
            for (int d = 0; d < parityPatterns[numSys].length; d++) {
                if (lgPatternFound == parityPatterns[numSys][d]) {
                    // The number-system digit goes in front and the check digit at the end, so six
                    // decoded digits give eight characters and pass the base class's length check.
                    result.insert(0, (char) (numSys + 48));
                    result.append((char) (d + 48));
                    return rowOffset;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public final BarcodeFormat getBarcodeFormat() {
        return BarcodeFormat.UPC_E;
    }
}
