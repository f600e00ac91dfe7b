package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Utils {
    /**
     * Draws the w x h part of img at (srcX, srcY) with its top left corner at (x, y).
     */
    public static void drawRegion(Graphics g, Image img, int x, int y, int w, int h, int srcX, int srcY) {
        // The destination comes before the source here, unlike in Graphics.drawRegion.
        g.drawRegion(img, srcX, srcY, w, h, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the text one pixel off in each direction in outlineColor, then in the current colour.
     */
    public static void drawOutlinedText(Graphics g, int[] codes, int x, int y, int anchor, int outlineColor, BitmapFont font) {
        // The colour is saved because the outline passes change it.
        int color = g.getColor();
        g.setColor(outlineColor);
        // This takes five drawText calls in all, which makes outlined text five times the cost of
        // plain text.
        font.drawText(g, codes, x - 1, y, anchor);
        font.drawText(g, codes, x + 1, y, anchor);
        font.drawText(g, codes, x, y - 1, anchor);
        font.drawText(g, codes, x, y + 1, anchor);
        g.setColor(color);
        font.drawText(g, codes, x, y, anchor);
    }

    public static Image loadImage(String path) {
        Image img = loadImageOrNull(path);
        if (img == null) {
            // A missing image aborts loading, which then shows "Loading failed." with this
            // message.
            throw new IllegalArgumentException(new StringBuffer().append("Image missing: ").append(path).toString());
        }
        return img;
    }

    public static Image loadImageOrNull(String path) {
        try {
            // Only an IOException gives null; other exceptions from createImage reach the caller.
            return Image.createImage(path);
        } catch (IOException e) {
            return null;
        }
    }

    public static int wrapIndex(int i, int n) {
        // For example, wrapIndex(-1, 4) is 3. Java's % keeps the dividend's sign, so -1 % 4 alone
        // would give -1.
        return (i % n + n) % n;
    }
}
