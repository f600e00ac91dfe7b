package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A fixed-width font cut from an image strip of equal cells in the encoder's order; the strip's
 * opaque pixels are drawn in the Graphics' current colour.
 */
public final class BitmapFont {
    public int height;
    public int width;
    private int stripWidth;
    private int[] pixels;

    public BitmapFont(Image strip) {
        stripWidth = strip.getWidth();
        height = strip.getHeight();
        // The cells are equal, so a strip 950 pixels wide gives glyphs 10 pixels wide. Columns
        // left over from the division are never drawn.
        width = stripWidth / TextEncoder.GLYPH_COUNT;
        pixels = new int[stripWidth * height];
        // getRGB returns ARGB values, so the alpha test while drawing sees the strip's
        // transparency.
        strip.getRGB(pixels, 0, stripWidth, 0, 0, stripWidth, height);
    }

    public void drawText(Graphics g, int[] codes, int x, int y, int anchor) {
        if ((anchor & Graphics.HCENTER) != 0) {
            // For example, 5 codes of 8 pixels centred at x = 180 start at x = 160.
            x -= codes.length * width / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= codes.length * width;
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= height / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= height;
        }
        for (int i = 0; i < codes.length; i++) {
            for (int row = 0; row < height; row++) {
                // This is the start of the row plus the code's cell, so every code must lie in
                // 0..94.
                int offset = row * stripWidth + codes[i] * width;
                for (int col = 0; col < width; col++) {
                    // Only the alpha byte counts: any pixel that is not fully transparent is
                    // filled in the current colour.
                    if ((pixels[offset + col] >>> 24) != 0) {
                        g.fillRect(x + i * width + col, y + row, 1, 1);
                    }
                }
            }
        }
    }

    /**
     * Breaks the codes into lines of at most maxWidth pixels: at every lineBreakChar, and where a
     * line is full at its last space (which is dropped), or within a word that has none.
     */
    public int[][] wrap(int[] codes, int maxWidth, int lineBreakChar, int spaceChar) {
        // At least one glyph goes on each line, even when maxWidth is narrower than a glyph.
        int perLine = Math.max(1, maxWidth / width);
        Vector lines = new Vector();
        int start = 0;
        int space = -1;
        // The extra pass at i == codes.length emits the last line, so empty input still gives one
        // empty line.
        for (int i = 0; i <= codes.length; i++) {
            boolean full = i - start >= perLine;
            // A space that meets a full line ends it and is dropped from both lines.
            if (i == codes.length || codes[i] == lineBreakChar || full && codes[i] == spaceChar) {
                lines.addElement(subArray(codes, start, i));
                start = i + 1;
                space = -1;
            } else {
                if (full) {
                    // With perLine 5, "ab cdef" is full at 'e' and breaks at its last space,
                    // giving "ab" and then "cdef".
                    lines.addElement(subArray(codes, start, space >= 0 ? space : i));
                    start = space >= 0 ? space + 1 : i;
                    space = -1;
                }
                if (codes[i] == spaceChar) {
                    space = i;
                }
            }
        }
        int[][] result = new int[lines.size()][];
        lines.copyInto(result);
        return result;
    }

    public static int[] subArray(int[] codes, int from) {
        return subArray(codes, from, codes.length);
    }

    private static int[] subArray(int[] codes, int from, int to) {
        int[] part = new int[to - from];
        System.arraycopy(codes, from, part, 0, part.length);
        return part;
    }
}
