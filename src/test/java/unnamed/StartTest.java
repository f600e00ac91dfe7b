/*
 * Checks that the game starts on the splash screen with the arrows image loaded, and that once the
 * prompt shows, a key opens the menu over the splash image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void loadsThenAKeyOpensTheMainMenu() throws Exception {
        assertEquals(Engine.SPLASH_SCREEN, Engine.currentScreen);
        assertNotNull(Engine.arrowsImage);
        waitFor(() -> Engine.promptVisible);
        openMenu();
        assertTrue(Engine.splashFinished);
        assertEquals(SplashScreen.splashImage, Engine.background);
    }
}
