/*
 * Draws the startup screen. While loading, it shows a title and a progress bar over the splash
 * image; once progress reaches 100 it shows a one- or two-line prompt. Before the splash image is
 * ready, a fallback image is centred on white. Once loading is complete, finishSplash hands the
 * splash image to the engine as the background and opens either the promo screen or the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Main;

public final class SplashScreen {
    public static int[] titleShape;
    public static int[] line1Shape = null;
    public static int[] line2Shape = null;
    public static int barHalfWidth;
    public static int barHeight;
    public static int splashDelay = 1500;
    public static boolean ready = false;
    /**
     * Loading progress as a percentage; 100 means done.
     */
    public static int progress = 0;
    public static Image splashImage = null;
    public static Image fallbackImage = null;

    public static void paint(Graphics graphics) {
        // Requests garbage collection on every repaint.
        System.gc();
        if (ready && splashImage != null) {
            graphics.drawImage(splashImage, 0, 0, 20);
            if (progress >= 100) {
                if (Engine.promptVisible) {
                    graphics.setColor(Theme.whiteColor);
                    // With no second line, the single line is centred on the middle of the screen;
                    // otherwise the two lines sit just above and just below it.
                    if (line2Shape == null || line2Shape.length == 0) {
                        Utils.drawOutlinedText(graphics, line1Shape, 180, (180 - Fonts.textFont.height / 2) + 1, Theme.textAnchor, Theme.blackColor, Fonts.mainFont);
                    } else {
                        Utils.drawOutlinedText(graphics, line1Shape, 180, (180 - Fonts.textFont.height) + 1, Theme.textAnchor, Theme.blackColor, Fonts.mainFont);
                        Utils.drawOutlinedText(graphics, line2Shape, 180, 181, Theme.textAnchor, Theme.blackColor, Fonts.mainFont);
                    }
                }
                return;
            }
            graphics.setColor(Theme.whiteColor);
            // Anchor 33 is BOTTOM | HCENTER, so the title ends right above the bar.
            Utils.drawOutlinedText(graphics, titleShape, 180, 180, 33, Theme.blackColor, Fonts.mainFont);
            graphics.setColor(Theme.blackColor);
            graphics.drawRect((180 - barHalfWidth) - 1, (180 + barHeight) + 1, (barHalfWidth + 2) * 2 - 3, barHeight + 1);
            graphics.setColor(Theme.whiteColor);
            graphics.drawRect((180 - barHalfWidth) - 2, ((180 + barHeight) - 1) + 1, (barHalfWidth + 2) * 2 - 1, barHeight + 3);
            // The fill width scales with progress: at 50 with barHalfWidth 60 it is 50 * 2 * 60 /
            // 100 = 60 pixels, half the bar.
            graphics.fillRect(180 - barHalfWidth, (((180 + barHeight) - 1) + 2) + 1, ((progress * 2) * barHalfWidth) / 100, barHeight);
        } else if (!PromoMenu.showAtStartup || !PromoMenu.disableLogo) {
            if (fallbackImage != null) {
                graphics.setColor(Theme.whiteColor);
                graphics.fillRect(0, 0, 360, 360);
                graphics.drawImage(fallbackImage, 180, 180, 3);
            }
        }
    }

    public static void finishSplash() {
        // Does nothing until progress has reached 100 and the splash image is ready.
        if (progress == 100 && ready) {
            Engine.splashFinished = true;
            fallbackImage = null;
            Engine.splashBackground = splashImage;
            Engine.background = splashImage;
            // Checks the GMG-Show-At-Startup property directly to choose the next screen.
            String showAtStartup = Main.currentMidlet.getAppProperty("GMG-Show-At-Startup");
            if (showAtStartup != null && showAtStartup.equals("true")) {
                PromoMenu.loadPromo();
            } else {
                MainMenu.open();
            }
        }
    }
}
