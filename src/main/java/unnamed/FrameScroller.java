/*
 * Shows a list of encoded text lines as a scrolling window of visibleCount rows starting at
 * topIndex. enter picks the line set and pushes the calling screen on Engine.screenStack. paint
 * draws the window between Viewport.begin and Viewport.end, with arrow marks when rows lie above
 * or below. handleKey moves topIndex or pops the stack to go back. All state is static, so only
 * one scroller can be active at a time.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class FrameScroller {
    /**
     * Half the height of the text area; rows are measured from 180 - yOffset, so they are placed
     * relative to the screen centre.
     */
    public static int yOffset;
    public static int itemGap = 0;
    public static int keyFire;
    public static int[][] normalFrames = null;
    public static int[][] altFrames = null;
    public static int[][] activeFrames = null;
    public static int topIndex = 0;
    public static int visibleCount = 0;
    /**
     * Extra pixels added before the first row.
     */
    public static int startOffset = 1;

    /**
     * Pushes the current screen so the back key can return to it; MainMenu.HELP selects
     * normalFrames, any other id altFrames.
     */
    public static void enter(int id) {
        Engine.screenStack.addElement(new Integer(Engine.currentScreen));
        activeFrames = id == MainMenu.HELP ? normalFrames : altFrames;
        topIndex = 0;
        Engine.canvas.switchScreen(4, Engine.SCROLLER_SCREEN);
    }

    public static void paint(Graphics graphics) {
        int x;
        int y2;
        if (Viewport.begin(graphics)) {
            graphics.setColor(Theme.blackColor);
            int i = 0;
            while (i < visibleCount && i < activeFrames.length) {
                // Row i of the window shows line topIndex + i.
                int[] frame = activeFrames[i + topIndex];
                BitmapFont font;
                // A leading marker code switches the line to the alternate font
                if (!(frame == null || frame.length <= 0 || (frame[0] & 255) != Fonts.altFontMarker)) {
                    frame = BitmapFont.subArray(frame, 1);
                    font = Fonts.altFont;
                } else {
                    font = Fonts.mainFont;
                }
                // Example: yOffset 100, startOffset 1, font height 16 and itemGap 4 put row 2 at
                // 80 + 1 + 2 * 20 = 121.
                y2 = (180 - yOffset) + startOffset + (i * (Fonts.mainFont.height + itemGap));
                // A row is drawn only if some part of it lies inside 180 ± Viewport.halfHeight;
                // the others are skipped.
                if (y2 + Fonts.mainFont.height > 180 - Viewport.halfHeight && y2 < 180 + Viewport.halfHeight) {
                    font.drawText(graphics, frame, 180 - (Engine.arrowsImage.getWidth() / 4), y2, Theme.textAnchor);
                }
                i++;
            }
            // Marks that more lines lie above, using the left half of the lower half of the arrows
            // image, at the right edge.
            if (topIndex > 0) {
                x = 360 - (Engine.arrowsImage.getWidth() / 2);
                x -= 2;
                Utils.drawRegion(graphics, Engine.arrowsImage, x, (180 - yOffset) + (MainMenu.arrowPadding / 2), Engine.arrowsImage.getWidth() / 2, Engine.arrowsImage.getHeight() / 2, 0, Engine.arrowsImage.getHeight() / 2);
            }
            // Marks that more lines lie below, using the right half of the lower half of the
            // arrows image.
            if (topIndex < activeFrames.length - visibleCount) {
                x = 360 - (Engine.arrowsImage.getWidth() / 2);
                x -= 2;
                y2 = (180 + yOffset) - (Engine.arrowsImage.getHeight() / 2);
                Utils.drawRegion(graphics, Engine.arrowsImage, x, y2 - (MainMenu.arrowPadding / 2), Engine.arrowsImage.getWidth() / 2, Engine.arrowsImage.getHeight() / 2, Engine.arrowsImage.getWidth() / 2, Engine.arrowsImage.getHeight() / 2);
            }
            Viewport.end(graphics);
        }
    }

    public static void handleKey(int keyCode) {
        int gameAction;
        // Keys are ignored while Viewport.busy is set.
        if (!Viewport.busy) {
            gameAction = Engine.canvas.getGameAction(keyCode);
            switch (gameAction) {
                case Canvas.UP:
                    // topIndex stays within 0 to activeFrames.length - visibleCount; at either end
                    // the key only repaints.
                    if (topIndex > 0) {
                        topIndex--;
                    }
                    Engine.refresh();
                    return;
                case Canvas.DOWN:
                    if (topIndex < activeFrames.length - visibleCount) {
                        topIndex++;
                    }
                    Engine.refresh();
                    return;
                case Canvas.FIRE:
                    // Goes back to the screen that enter pushed.
                    Engine.canvas.switchScreen(4, ((Integer) Engine.screenStack.pop()).intValue());
                default:
            }
        }
    }
}
