/*
 * Fixed-size grid of bytes stored as cells[y][x], with width as the column count and height as the
 * row count.
 */
package app.util.bytes;

public final class ByteGrid {
    public final byte[][] cells;
    public final int rows;
    public final int columns;

    public ByteGrid(int width, int height) {
        cells = new byte[height][width];
        this.columns = width;
        this.rows = height;
    }

    public byte get(int x, int y) {
        return cells[y][x];
    }

    public void set(int x, int y, int value) {
        // The int is narrowed to a byte, so 257 stores 1 and 255 stores -1.
        cells[y][x] = (byte)value;
    }

    public void setBit(int x, int y, boolean value) {
        cells[y][x] = (byte)(value ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(rows * columns * 2 + 2);
        for (byte[] cells : this.cells)
        {
            for (int x = 0; x < columns; x++)
            {
                byte cell = cells[x];
                // Each cell prints as two characters: 0 as " 0", 1 as " 1", and any other value as
                // two spaces. A 2-wide row holding 1 and 5 prints " 1  " followed by a newline.
                switch (cell) {
                    case 0:
                        result.append(" 0");
                        break;
                    case 1:
                        result.append(" 1");
                        break;
                    default:
                        result.append("  ");
                        break;
                }
            }
            result.append('\n');
        }
        return result.toString();
    }
}
