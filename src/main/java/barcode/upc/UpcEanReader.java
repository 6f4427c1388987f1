/*
 * Decodes one row of a UPC/EAN-style barcode. It finds a start guard with white space before it,
 * lets a subclass decode the digits, then finds the end guard and its quiet zone and checks the
 * check digit. After the main code it tries to read an add-on extension, enforces any allowed
 * extension lengths given in the hints, and for EAN-13 and UPC-A attaches a country guessed from
 * the first three digits. The result builder is shared by every decodeRow call on an instance, so
 * calls on one instance must not overlap. Subclasses supply decodeMiddle and the format, and may
 * replace the end guard and checksum rules.
 */
package barcode.upc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.OneDReader;

import java.util.Map;

public abstract class UpcEanReader extends OneDReader {
    /**
     * Guard patterns are relative widths of alternating bars and spaces.
     */
    public static final int[] startGuard = {1, 1, 1};
    public static final int[] midGuard = {1, 1, 1, 1, 1};
    public static final int[] endGuard = {1, 1, 1, 1, 1, 1};
    /**
     * Relative widths of the four elements that encode digits 0 to 9, indexed by digit.
     */
    public static final int[][] digitPatterns = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2}, {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
    };
    /**
     * A match index of 10 or more means the reversed form; the digit is always the index mod 10.
     */
    public static final int[][] allDigitPatterns;
    /**
     * Reused across decodes; decodeRow clears it before each use.
     */
    public final StringBuilder resultBuilder = new StringBuilder(20);
    public final ExtensionReaders extensionReader = new ExtensionReaders();
    public final CountryLookup countryLookup = new CountryLookup();

    /**
     * Treats the last character as the check digit and compares it with the digit computed from
     * the rest; an empty string gives false, and a last character that is not a decimal digit
     * yields -1 from Character.digit.
     */
    public static boolean checkChecksum(CharSequence s) throws FormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int i = length - 1;
        return computeChecksum(s.subSequence(0, i)) == Character.digit(s.charAt(i), 10);
    }

    /**
     * Measures the widths of the four elements at rowOffset into counters, then returns the index
     * of the pattern with the lowest variance below 0.48, allowing 0.7 per element; on a tie the
     * earlier index wins. Counters stay filled, so callers can advance by their sum.
     */
    public static int decodeDigit(BitArray row, int[] counters, int rowOffset, int[][] patterns) throws NotFoundException {
        recordPattern(row, rowOffset, counters);
        int bestMatch = -1;
        float bestScore = 0.48f;
        int max = patterns.length;
        for (int i = 0; i < max; i++) {
            float score = patternMatchVariance(counters, patterns[i], 0.7f);
            if (score < bestScore) {
                bestScore = score;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Starting at the first pixel of the wanted colour, counts run lengths into counters and
     * slides a window of pattern.length runs along the row until the widths match pattern. It
     * returns the first and end pixel of the match, or throws if the row ends first. counters
     * needs one slot per pattern element and must start at zero.
     */
    public static int[] findGuardPattern(BitArray row, int rowOffset, boolean whiteFirst, int[] pattern, int[] counters) throws NotFoundException {
        int width = row.getSize();
        if (whiteFirst) {
            rowOffset = row.getNextUnset(rowOffset);
        } else {
            rowOffset = row.getNextSet(rowOffset);
        }
        int numCounters = pattern.length;
        int counterPosition = 0;
        int patternStart = rowOffset;
        boolean isWhite = whiteFirst;
        for (int x = rowOffset; x < width; x++) {
            // A pixel whose value differs from isWhite continues the current run, because set bits
            // are bars.
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == numCounters - 1) {
                    if (patternMatchVariance(counters, pattern, 0.7f) < 0.48f) {
                        return new int[]{patternStart, x};
                    }
                    // slide the window by one bar/space pair
                    patternStart += counters[0] + counters[1];
                    // Shifting by two keeps the window starting on the same colour; for example,
                    // unmatched counters {1,1,1} advance patternStart by 2 and become {1,1,0} once
                    // the new run sets slot 1.
                    int previousPosition = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, previousPosition);
                    counters[previousPosition] = 0;
                    counters[counterPosition] = 0;
                    counterPosition = previousPosition;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    public static int[] findStartGuard(BitArray row) throws NotFoundException {
        boolean next = false;
        int nextStart = 0;
        int[] range = null;
        while (!next) {
            // Searches again from the end of each rejected candidate.
            range = findGuardPattern(row, nextStart, false, startGuard, new int[]{0, 0, 0});
            int start = range[0];
            nextStart = range[1];
            // The white space before the guard must be as wide as the guard itself, so a guard too
            // close to the left edge is skipped.
            int quietStart = start - (nextStart - start);
            if (quietStart >= 0) {
                next = row.isRange(quietStart, start, false);
            }
        }
        return range;
    }

    /**
     * Sums digits from the right, weighting the rightmost and every second one to its left by 3
     * and the rest by 1, then returns what brings the total to a multiple of 10. Example:
     * "03600029145" gives 3 × 14 + 16 = 58, and (1000 − 58) % 10 = 2.
     */
    public static int computeChecksum(CharSequence s) throws FormatException {
        int max = s.length();
        int sum = 0;
        for (int i = max - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        int sum2 = sum * 3;
        for (int i2 = max - 2; i2 >= 0; i2 -= 2) {
            int digit2 = s.charAt(i2) - '0';
            if (digit2 < 0 || digit2 > 9) {
                throw FormatException.getFormatInstance();
            }
            sum2 += digit2;
        }
        // Subtracting from 1000 keeps the remainder non-negative while the weighted total stays at
        // or below 1000.
        return (1000 - sum2) % 10;
    }

    /**
     * By default the end guard has the same three-element shape as the start guard and is searched
     * from where the digits ended, starting on a bar.
     */
    public int[] findEndGuard(BitArray row, int rowOffset) throws NotFoundException {
        return findGuardPattern(row, rowOffset, false, startGuard, new int[3]);
    }

    public Result decodeRow(int rowNumber, BitArray row, int[] startGuardRange, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        ResultPointCallback resultPointCallback = hints == null ? null : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(new ResultPoint((startGuardRange[0] + startGuardRange[1]) / 2.0f, rowNumber));
        }
        StringBuilder result = this.resultBuilder;
        result.setLength(0);
        // decodeMiddle appends the digits to result and returns the pixel where the end guard
        // search begins.
        int endStart = decodeMiddle(row, startGuardRange, result);
        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(new ResultPoint(endStart, rowNumber));
        }
        int[] endRange = findEndGuard(row, endStart);
        if (resultPointCallback != null) {
            resultPointCallback.foundPossibleResultPoint(new ResultPoint((endRange[0] + endRange[1]) / 2.0f, rowNumber));
        }
        int end = endRange[1];
        // The white space after the code must be as wide as the end guard; a guard spanning 100 to
        // 103 needs pixels 103 to 105 white and a row wider than 106.
        int quietEnd = (end - endRange[0]) + end;
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw NotFoundException.getNotFoundInstance();
        }
        String resultStr = result.toString();
        // Results shorter than 8 characters are rejected as a format error before the checksum is
        // tried.
        if (resultStr.length() < 8) {
            throw FormatException.getFormatInstance();
        }
        if (validateChecksum(resultStr)) {
            float left = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
            float right = (endRange[1] + endRange[0]) / 2.0f;
            BarcodeFormat format = getBarcodeFormat();
            Result decodeResult = new Result(resultStr, null, new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber)}, format);
            int extensionLength = 0;
            try {
                // The extension search starts right after the end guard. A ReaderException from
                // the search or from both readers means no extension, and extensionLength stays 0.
                int[] extensionStartRange = findGuardPattern(row, endRange[1], false, ExtensionReaders.startPattern, new int[3]);
                Result extensionResult;
                try {
                    extensionResult = extensionReader.primaryReader.decodeRow(rowNumber, row, extensionStartRange);
                } catch (ReaderException e) {
                    extensionResult = extensionReader.fallbackReader.decodeRow(rowNumber, row, extensionStartRange);
                }
                decodeResult.putMetadata(ResultMetadataType.UPC_EAN_EXTENSION, extensionResult.getText());
                decodeResult.putAllMetadata(extensionResult.getResultMetadata());
                // Appends the extension's points after the code's own.
                decodeResult.addResultPoints(extensionResult.getResultPoints());
                extensionLength = extensionResult.getText().length();
            } catch (ReaderException e) {
                // no extension present
            }
            // With this hint, the extension length found (0 when there is none) must equal one of
            // the listed lengths, so a list without 0 rejects codes that have no extension.
            int[] allowedExtensions = hints == null ? null : (int[]) hints.get(DecodeHintType.ALLOWED_EAN_EXTENSIONS);
            if (allowedExtensions != null) {
                boolean valid = false;
                for (int length : allowedExtensions) {
                    if (extensionLength == length) {
                        valid = true;
                    }
                }
                if (!valid) {
                    throw NotFoundException.getNotFoundInstance();
                }
            }
            if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
                CountryLookup lookup = this.countryLookup;
                lookup.init();
                // Country comes from the first three digits. The scan expects ranges in ascending
                // order of start and stops early once the prefix is below a range. A one-element
                // range matches a single value. Names line up with ranges by index.
                int countryID = Integer.parseInt(resultStr.substring(0, 3));
                int size = lookup.ranges.size();
                String country = null;
                int i = 0;
                while (true) {
                    if (i >= size) {
                        break;
                    }
                    int[] range = lookup.ranges.get(i);
                    int start = range[0];
                    if (countryID < start) {
                        break;
                    }
                    // Example: a range {300, 379} matches prefix 345, while {380} matches only
                    // 380.
                    int end2 = range.length == 1 ? start : range[1];
                    if (countryID <= end2) {
                        country = lookup.countries.get(i);
                        break;
                    }
                    i++;
                }
                if (country != null) {
                    decodeResult.putMetadata(ResultMetadataType.POSSIBLE_COUNTRY, country);
                }
            }
            return decodeResult;
        }
        // Reached only when the checksum fails, after the guards and quiet zones were accepted.
        throw ChecksumException.getChecksumInstance();
    }

    @Override
    public Result decodeRow(int rowNumber, BitArray row, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        // Locates the start guard itself, then runs the full decode.
        return decodeRow(rowNumber, row, findStartGuard(row), hints);
    }

    /**
     * Hook for subclasses whose decoded digits must be transformed before the check-digit test.
     */
    public boolean validateChecksum(String s) throws FormatException {
        return checkChecksum(s);
    }

    /**
     * Must append the decoded digits to result and return the row offset just past them, where the
     * end guard search starts.
     */
    public abstract int decodeMiddle(BitArray row, int[] startRange, StringBuilder result) throws NotFoundException;

    public abstract BarcodeFormat getBarcodeFormat();

    static {
        // the second half holds the mirrored digit patterns
        allDigitPatterns = new int[20][];
        System.arraycopy(digitPatterns, 0, allDigitPatterns, 0, 10);
        // Example: pattern 0, {3,2,1,1}, is stored at index 10 as {1,1,2,3}.
        for (int i = 10; i < 20; i++) {
            int[] widths = digitPatterns[i - 10];
            int[] reversedWidths = new int[widths.length];
            for (int j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            allDigitPatterns[i] = reversedWidths;
        }
    }
}
