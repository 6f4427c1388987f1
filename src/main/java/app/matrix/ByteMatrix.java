/*
 * Stores a byte grid row by row and prints it, showing 0 and 1 as digits and other values as
 * blanks.
 */
package app.matrix;

public final class ByteMatrix {
    public final byte[][] cells;
    public final int width;
    public final int height;

    public ByteMatrix(int width, int height) {
        cells = new byte[height][width];
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        // Two characters per cell plus spare; for example, 3 by 2 gives 14, exactly the 12 cell
        // characters and 2 newlines.
        StringBuilder result = new StringBuilder(2 * width * height + 2);
        for (int y = 0; y < height; ++y) {
            byte[] bytes = cells[y];
            for (int x = 0; x < width; ++x) {
                switch (bytes[x]) {
                    case 0 -> result.append(" 0");
                    case 1 -> result.append(" 1");
                    default -> result.append("  ");
                }
            }
            result.append('\n');
        }
        return result.toString();
    }

    public final byte get(int x, int y) {
        return cells[y][x];
    }

    public final void set(int x, int y, int value) {
        // Keeps only the low eight bits; for example, 257 is stored as 1.
        cells[y][x] = (byte) value;
    }

    public final void setBoolean(int x, int y, boolean value) {
        cells[y][x] = (byte) (value ? 1 : 0);
    }
}
