/*
 * Reads and writes an array of length-prefixed UTF-16LE strings in little-endian layout. The block
 * is a 2-byte marker of -1, a 4-byte string count, then for each string a 2-byte character count
 * followed by two bytes per character. Reading accepts only the -1 marker and does not report how
 * many bytes it consumed, while writing returns the total it wrote.
 */
package hwpf.pascal;

import org.apache.poi.util.Internal;
import org.apache.poi.util.LittleEndian;
import org.apache.poi.util.StringUtil;

import java.io.IOException;
import java.io.OutputStream;

@Internal
public final class PascalStringArrays {
    public static String[] readPascalStrings(byte[] data, int offset) {
        String[] result;

        if (LittleEndian.getShort(data, offset) != -1) {
            throw new UnsupportedOperationException("Non-extended character Pascal strings are not supported right now. Please, contact POI developers for update.");
        }

        offset += 2;

        final int length = LittleEndian.getInt(data, offset);

        offset += 4;

        result = new String[length];
        for (int i = 0; i < length; i++) {
            final short nameLength = LittleEndian.getShort(data, offset);

            offset += 2;

            final String name = StringUtil.getFromUnicodeLE(data, offset,
                    nameLength);

            offset += nameLength * 2;

            result[i] = name;

        }
        return result;
    }

    public static int writePascalStrings(OutputStream outputStream,
            String[] data) throws IOException {
        int size = 6;
        final byte[] header = new byte[6];
        LittleEndian.putShort(header, 0, (short) -1);
        // A null or empty array still writes the full 6-byte header, with a count of 0.
        if (data == null || data.length == 0) {
            LittleEndian.putInt(header, 2, 0);
            outputStream.write(header);
            return 6;
        }

        LittleEndian.putInt(header, 2, data.length);

        outputStream.write(header);

        for (String aData : data) {
            // Each entry takes 2 + 2n bytes, so writing ["ab"] returns 6 + 6 = 12.
            final byte[] stringData = new byte[2 + aData.length() * 2];
            LittleEndian.putShort(stringData, 0, (short) aData.length());
            StringUtil.putUnicodeLE(aData, stringData, 2);
            outputStream.write(stringData);
            size += stringData.length;
        }
        return size;
    }

}
