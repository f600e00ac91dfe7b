/*
 * Drives the options screen from the main menu and checks that the volume is clamped, that sound
 * can be switched off and on, and that the back item returns to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class OptionsTest extends GameTest {
    @Test
    public void volumeStaysInRangeSoundFlipsAndBackReturns() throws Exception {
        openMenu();
        choose(MainMenu.OPTIONS);
        assertEquals(OptionsMenu.backLabel, OptionsMenu.items[OptionsMenu.selected]);
        // The items run back, toggle, volume, so two UP presses from back reach volume.
        press(Canvas.UP);
        press(Canvas.UP);
        assertEquals(OptionsMenu.volumeLabel, OptionsMenu.items[OptionsMenu.selected]);
        // maxVolume + 1 presses is one more than any start needs, so the last press checks the
        // upper clamp.
        for (int i = 0; i <= Sound.maxVolume; i++) {
            press(Canvas.RIGHT);
        }
        assertEquals(Sound.maxVolume, Sound.volume);
        for (int i = 0; i <= Sound.maxVolume; i++) {
            press(Canvas.LEFT);
        }
        // The lowest level left presses reach is 1, not 0.
        assertEquals(1, Sound.volume);
        // FIRE on the volume item keeps the options screen.
        press(Canvas.FIRE);
        assertEquals(Engine.OPTIONS_SCREEN, Engine.currentScreen);
        press(Canvas.DOWN);
        assertTrue(Sound.enabled);
        press(Canvas.LEFT);
        assertFalse(Sound.enabled);
        press(Canvas.RIGHT);
        assertTrue(Sound.enabled);
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
    }
}
