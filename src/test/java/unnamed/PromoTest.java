/*
 * Checks the promo screen in the emulator: opening at startup, scrolling and drawing the
 * description, moving the selection, the link key's URL request, and errors in the menu-mode
 * settings. The tests run in name order on one shared game, so each starts where the previous one
 * stopped: first on the splash, then in the menu. The app properties are changed through
 * reflection, and URL requests are caught from the emulator's messages.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.Message;
import org.microemu.util.JadProperties;

/** In name order: from the splash, through the menu, to the settings that the tests change. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PromoTest extends GameTest {
    /**
     * Every message text the emulator reports is collected from class initialisation onward, so
     * none is missed before a test looks.
     */
    static final Vector requests = new Vector();

    static {
        Message.addListener((level, title, text, error) -> requests.addElement(text));
    }

    static JadProperties jad() throws Exception {
        // Reflection reaches the emulator's private jad field, so properties can be changed while
        // the game runs.
        Field field = Common.class.getDeclaredField("jad");
        field.setAccessible(true);
        return (JadProperties) field.get(MIDletBridge.getMicroEmulator());
    }

    static void requested(String url) throws Exception {
        // waitFor fails after 10 seconds if the emulator never reports that this URL was handed to
        // the device.
        waitFor(() -> requests.contains("MIDlet requests that the device handle the following URL: " + url));
    }

    @Test
    public void atStartupThePromoOpensBeforeTheMenu() throws Exception {
        // This is set before the splash is left, so the promo opens ahead of the menu.
        jad().getMainAttributes().putValue("GMG-Show-At-Startup", "true");
        press(Canvas.FIRE);
        assertEquals(Engine.PROMO_SCREEN, Engine.currentScreen);
        press(Canvas.FIRE);
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
    }

    @Test
    public void menuEntryOpensThePromoWhoseLinkKeyHandsTheUrlToTheHost() throws Exception {
        int count = MainMenu.itemIds.length;
        // The promo entry sits second from last, just before exit.
        assertEquals(MainMenu.PROMO, MainMenu.itemIds[count - 2]);
        assertEquals(MainMenu.EXIT, MainMenu.itemIds[count - 1]);
        choose(MainMenu.PROMO);
        assertEquals(Engine.PROMO_SCREEN, Engine.currentScreen);
        assertEquals(2, PromoMenu.getUrls().length);
        assertTrue(PromoMenu.scrollLimit > 0);
        int offset = PromoMenu.scrollOffset;
        // This shows that tick moves the description while the promo screen is up.
        waitFor(() -> PromoMenu.scrollOffset > offset);
        // With an opaque font of the same size, the description's lines fill the area under the picture.
        BitmapFont font = Fonts.promoFont;
        // A mutable image is filled with opaque white, so each glyph of this font fills its whole
        // cell.
        Fonts.promoFont = new BitmapFont(Image.createImage(font.width * TextEncoder.GLYPH_COUNT, font.height));
        Image screen = Image.createImage(360, 360);
        PromoMenu.paint(screen.getGraphics());
        Fonts.promoFont = font;
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 180, 300, 1, 1);
        // getRGB returns ARGB, so the expected colour carries full alpha.
        assertEquals(0xFF000000 | Theme.blackColor, pixel[0]);
        // With two items, RIGHT wraps from index 1 back to 0.
        press(Canvas.RIGHT);
        assertEquals(1, PromoMenu.getSelectedIndex());
        press(Canvas.RIGHT);
        assertEquals(0, PromoMenu.getSelectedIndex());
        press(Canvas.LEFT);
        assertEquals(1, PromoMenu.getSelectedIndex());
        // The link key is a soft key with no game action, so its key code is pressed directly.
        pressKey(Engine.linkKey);
        requested("http://localhost/item2");
        press(Canvas.FIRE);
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
    }

    @Test
    public void settingsGiveLinkModeOrShowTheirErrors() throws Exception {
        JadProperties jad = jad();
        // An unknown mode gives a two-line error: the setting's name, then the reason.
        jad.getMainAttributes().putValue("GMG-Menu-Mode", "Bogus");
        PromoMenu.applyAppProperties();
        assertArrayEquals(new String[]{"GMG-Menu-Mode error.", "Unknown mode: Bogus"}, Engine.errorLines);
        jad.getMainAttributes().putValue("GMG-Menu-Mode", "Link");
        jad.getMainAttributes().putValue("GMG-Link-URL", "ftp://localhost/");
        PromoMenu.applyAppProperties();
        assertEquals("GMG-Link-URL error.", Engine.errorLines[0]);
        assertEquals(Engine.ERROR_SCREEN, Engine.currentScreen);
        // Any key leaves the error screen for the screen shown before it, here the menu.
        press(Canvas.FIRE);
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
        jad.getMainAttributes().putValue("GMG-Link-URL", "http://localhost/link");
        PromoMenu.applyAppProperties();
        // In link mode the promo entry hands the URL to the host and stays on the menu.
        choose(MainMenu.PROMO);
        requested("http://localhost/link");
        assertEquals(Engine.MENU_SCREEN, Engine.currentScreen);
    }
}
