package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class OptionsTest extends GameTest {
    @Test
    public void volumeStaysInRangeSoundFlipsAndBackReturns() throws Exception {
        openMenu();
        choose(MainMenu.OPTIONS);
        assertEquals(OptionsMenu.backLabel, OptionsMenu.items[OptionsMenu.selected]);
        press(UP);
        press(UP);
        assertEquals(OptionsMenu.volumeLabel, OptionsMenu.items[OptionsMenu.selected]);
        for (int i = 0; i <= Sound.maxVolume; i++) {
            press(RIGHT);
        }
        assertEquals(Sound.maxVolume, Sound.volume);
        for (int i = 0; i <= Sound.maxVolume; i++) {
            press(LEFT);
        }
        assertEquals(1, Sound.volume);
        press(FIRE);
        assertEquals(Engine.OPTIONS_SCREEN, Engine.currentScreen);
        press(DOWN);
        assertTrue(Sound.enabled);
        press(LEFT);
        assertFalse(Sound.enabled);
        press(RIGHT);
        assertTrue(Sound.enabled);
        press(DOWN);
        press(FIRE);
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
    }
}
