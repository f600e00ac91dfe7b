package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

/**
 * Starts main.Main in the headless emulator with the project's JAD, once for each test class
 * (Surefire gives each class a JVM of its own), and waits until loading is done.
 */
public abstract class GameTest {
    @BeforeClass
    public static void startGame() throws Exception {
        // With the system class loader, the game's classes are the same ones whose static fields
        // these tests read.
        Headless.main(new String[]{"--usesystemclassloader", "main.Main", "--propertiesjad", "game.jad"});
        // The test waits for both the final progress and the splash texts.
        waitFor(() -> SplashScreen.progress == 100 && SplashScreen.ready);
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // After 10 seconds the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Presses the key of a game action, then waits until the screen it opens is up. */
    static void press(int action) throws Exception {
        pressKey(Engine.canvas.getKeyCode(action));
    }

    static void pressKey(int keyCode) throws Exception {
        // keyPressed runs on the test thread, at the same time as the canvas thread.
        Engine.canvas.keyPressed(keyCode);
        // The test waits until the band has opened, because menus ignore keys while it is busy.
        waitFor(() -> !Viewport.busy);
    }

    /** Leaves the splash for the main menu. */
    static void openMenu() throws Exception {
        press(Canvas.FIRE);
        waitFor(() -> Engine.currentScreen == Engine.MENU_SCREEN);
    }

    /** Selects the main menu's item with this id and chooses it. */
    static void choose(int id) throws Exception {
        // Moves down from the current selection, wrapping past the last item.
        while (MainMenu.itemIds[MainMenu.selected] != id) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }
}
