/*
 * Opens help from the main menu and checks that its lines fit beside the arrows, that scrolling
 * stops at both ends, and that fire returns to the menu before about shows its own text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScrollerTest extends GameTest {
    @Test
    public void helpScrollsWithinItsLinesAndAboutShowsItsOwnText() throws Exception {
        openMenu();
        choose(MainMenu.HELP);
        assertSame(FrameScroller.normalFrames, FrameScroller.activeFrames);
        assertEquals(Fonts.altFontMarker, FrameScroller.activeFrames[0][0]);
        for (int[] line : FrameScroller.activeFrames) {
            // Counts each element at the main font's width and requires the line to fit in 356
            // pixels minus half the arrows image.
            assertTrue(line.length * Fonts.mainFont.width <= 356 - Engine.arrowsImage.getWidth() / 2);
        }
        // The highest top index; for example, 20 lines with 8 visible gives 12.
        int last = FrameScroller.activeFrames.length - FrameScroller.visibleCount;
        assertTrue(last > 0);
        // One press more than needed checks that scrolling stops at last.
        for (int i = 0; i <= last; i++) {
            press(Canvas.DOWN);
        }
        assertEquals(last, FrameScroller.topIndex);
        for (int i = 0; i <= last; i++) {
            press(Canvas.UP);
        }
        assertEquals(0, FrameScroller.topIndex);
        press(Canvas.FIRE);
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
        choose(MainMenu.ABOUT);
        assertSame(FrameScroller.altFrames, FrameScroller.activeFrames);
        assertEquals(Engine.SCROLLER_SCREEN, Engine.currentScreen);
    }
}
