/*
 * Walks the main menu. UP from the first item wraps to the last, and DOWN wraps back. HELP opens
 * the scroller, and FIRE returns to the menu. OPTIONS opens the options screen, and FIRE leaves it
 * because back is selected first. EXIT clears Engine.canvas.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest extends GameTest {
    @Test
    public void movesWithWrapOpensTheChosenScreenAndExits() throws Exception {
        openMenu();
        int count = MainMenu.items.length;
        press(Canvas.UP);
        assertEquals(count - 1, MainMenu.selected);
        press(Canvas.DOWN);
        assertEquals(0, MainMenu.selected);
        choose(MainMenu.HELP);
        assertEquals(Engine.SCROLLER_SCREEN, Engine.currentScreen);
        press(Canvas.FIRE);
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
        choose(MainMenu.OPTIONS);
        assertEquals(Engine.OPTIONS_SCREEN, Engine.currentScreen);
        press(Canvas.FIRE);
        choose(MainMenu.EXIT);
        assertNull(Engine.canvas);
    }
}
