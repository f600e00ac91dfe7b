/*
 * Drives an optional promotional gallery that is set up through application properties. readFlags
 * reads the true/false switches. applyAppProperties then uses showAtMenu to add a promo entry to
 * the main and pause menus and to check the menu mode and link URL. loadPromo loads numbered
 * images together with each item's description and URL, then switches to the promo screen. paint
 * shows the selected image, its wrapped description inside a clip and the optional button icons;
 * handleKey opens the item's URL, pages between items or goes back. The image, description and URL
 * arrays share the index selectedIndex, and updateScroll must run whenever that index changes.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.Main;

public final class PromoMenu {
    /**
     * Set by readFlags; applyAppProperties changes the menus only when it is true, so readFlags
     * must run first.
     */
    private static boolean showAtMenu = false;
    public static boolean showAtStartup = false;
    public static boolean disableLogo = false;
    private static boolean disableButtons = false;
    /**
     * 0 for a missing or unknown GMG-Menu-Mode value, 1 for Link, 2 for Image, 3 for Full.
     */
    public static int menuMode = 0;
    private static String linkUrl = null;
    /**
     * During loadPromo it counts the loaded images; afterwards it is the item being shown.
     */
    private static int selectedIndex = 0;
    private static Image[] promoImages = null;
    private static Image iconImage = null;
    private static String[] descriptions = null;
    /**
     * For each item, the wrapped lines of its description as encoded code arrays.
     */
    private static int[][][] descriptionLines = null;
    private static String[] urls = null;
    /**
     * Number of description lines that fit in the text area below the image.
     */
    private static int visibleLines = 0;
    /**
     * Pixels by which the description is taller than the text area, or 0 when it fits.
     */
    public static int scrollLimit = 0;
    /**
     * Starts below zero; paint treats any negative value as 0.
     */
    public static int scrollOffset = 0;
    public static int listStep = 1;
    public static int lineHeight = 4;

    public static void applyAppProperties() {
        if (showAtMenu) {
            int[][] menuLines = new int[MainMenu.items.length + 1][];
            int[] menuIds = new int[MainMenu.items.length + 1];
            // Copies every entry but the last, then puts the promo entry in the second-to-last
            // slot and the old last entry after it. Example: four items become five, with the
            // promo item at index 3 and old item 3 at index 4.
            for (int i = 0; i < MainMenu.items.length - 1; i++) {
                menuLines[i] = MainMenu.items[i];
                menuIds[i] = MainMenu.itemIds[i];
            }
            menuLines[menuLines.length - 2] = MainMenu.promoItem;
            menuIds[menuIds.length - 2] = MainMenu.PROMO;
            menuLines[menuLines.length - 1] = MainMenu.items[MainMenu.items.length - 1];
            menuIds[menuIds.length - 1] = MainMenu.itemIds[MainMenu.itemIds.length - 1];
            MainMenu.items = menuLines;
            MainMenu.itemIds = menuIds;
            int[][] pauseLines = new int[MainMenu.pauseItems.length + 1][];
            int[] pauseIds = new int[MainMenu.pauseItems.length + 1];
            // The same insertion is done for the pause menu.
            for (int i2 = 0; i2 < MainMenu.pauseItems.length - 1; i2++) {
                pauseLines[i2] = MainMenu.pauseItems[i2];
                pauseIds[i2] = MainMenu.pauseItemIds[i2];
            }
            pauseLines[pauseLines.length - 2] = MainMenu.promoItem;
            pauseIds[pauseIds.length - 2] = MainMenu.PROMO;
            pauseLines[pauseLines.length - 1] = MainMenu.pauseItems[MainMenu.pauseItems.length - 1];
            pauseIds[pauseIds.length - 1] = MainMenu.pauseItemIds[MainMenu.pauseItemIds.length - 1];
            MainMenu.pauseItems = pauseLines;
            MainMenu.pauseItemIds = pauseIds;
            // Only the exact, case-sensitive values Link, Image and Full are accepted.
            String mode = Main.currentMidlet.getAppProperty("GMG-Menu-Mode");
            if (mode != null) {
                if (mode.equals("Link")) {
                    menuMode = 1;
                } else if (mode.equals("Image")) {
                    menuMode = 2;
                } else if (mode.equals("Full")) {
                    menuMode = 3;
                } else {
                    menuMode = 0;
                }
            } else {
                menuMode = 0;
            }
            if (menuMode == 0) {
                Engine.showError(new StringBuffer().append("GMG-Menu-Mode error.\\Unknown mode: ").append(mode).toString());
            } else if (menuMode == 1) {
                String url = Main.currentMidlet.getAppProperty("GMG-Link-URL");
                if (url == null || !url.startsWith("http://")) {
                    Engine.showError(new StringBuffer().append("GMG-Link-URL error.\\Empty or incorect URL.\\").append(url).toString());
                } else {
                    linkUrl = url;
                }
            }
        }
    }

    public static void readFlags() {
        String val = Main.currentMidlet.getAppProperty("GMG-Show-At-Menu");
        // Each flag is set only by the exact string true, and is never reset to false here.
        if (val != null && val.equals("true")) {
            showAtMenu = true;
        }
        val = Main.currentMidlet.getAppProperty("GMG-Show-At-Startup");
        if (val != null && val.equals("true")) {
            showAtStartup = true;
        }
        val = Main.currentMidlet.getAppProperty("GMG-Disable-Logo");
        if (val != null && val.equals("true")) {
            disableLogo = true;
        }
        val = Main.currentMidlet.getAppProperty("GMG-Disable-Buttons");
        if (val != null && val.equals("true")) {
            disableButtons = true;
        }
    }

    /**
     * Drops the image references and asks for garbage collection.
     */
    public static void releaseImages() {
        iconImage = null;
        if (promoImages != null) {
            for (int i = 0; i < promoImages.length; i++) {
                promoImages[i] = null;
            }
            promoImages = null;
        }
        System.gc();
    }

    public static void loadPromo() {
        SplashScreen.progress = 0;
        selectedIndex = 0;
        // There is room for five images. Loading stops at the first missing /gmg_N.png (N counting
        // from 1) or at any throw, and a sixth image overflowing the array is one such throw.
        promoImages = new Image[5];
        boolean stop = false;
        while (!stop) {
            try {
                if (Utils.loadImageOrNull(new StringBuffer().append("/gmg_").append(selectedIndex + 1).append(".png").toString()) != null) {
                    promoImages[selectedIndex] = Utils.loadImageOrNull(new StringBuffer().append("/gmg_").append(selectedIndex + 1).append(".png").toString());
                    selectedIndex++;
                } else {
                    stop = true;
                }
            } catch (Throwable th) {
                System.out.println(new StringBuffer().append("catched: ").append(selectedIndex).toString());
                stop = true;
            }
        }
        // With no images, the promo screen is never opened.
        if (selectedIndex == 0) {
            Engine.showError("GMG Error.\\No GMG images.");
            return;
        }
        if (Engine.arrowsImage == null) {
            Engine.arrowsImage = Utils.loadImage("/arrows.png");
        }
        iconImage = Utils.loadImage("/gmgi.png");
        Engine.canvas.setMode(5);
        descriptions = new String[selectedIndex];
        descriptionLines = new int[selectedIndex][][];
        urls = new String[selectedIndex];
        // Item N reads GMG-Item-N-Desc and GMG-Item-N-URL. A missing description becomes a single
        // space so wrapping still has text. Lines are wrapped to 360 minus one and a half icon
        // widths.
        for (int i = 0; i < selectedIndex; i++) {
            descriptions[i] = Main.currentMidlet.getAppProperty(new StringBuffer().append("GMG-Item-").append(i + 1).append("-Desc").toString());
            urls[i] = Main.currentMidlet.getAppProperty(new StringBuffer().append("GMG-Item-").append(i + 1).append("-URL").toString());
            if (descriptions[i] == null) {
                descriptions[i] = " ";
            }
            descriptionLines[i] = Fonts.promoFont.wrap(Fonts.encoder.encode(descriptions[i]), 360 - 3 * iconImage.getWidth() / 2, Fonts.lineBreakChar, Fonts.spaceChar);
        }
        // Set back from the image count to the first item.
        selectedIndex = 0;
        SplashScreen.progress = 100;
        // The current screen is pushed only when it lies past the splash screen; with nothing on
        // the stack, FIRE later opens the main menu instead.
        if (Engine.currentScreen > Engine.SPLASH_SCREEN) {
            Engine.screenStack.addElement(new Integer(Engine.currentScreen));
        }
        updateScroll();
        Engine.canvas.switchScreen(4, Engine.PROMO_SCREEN);
    }

    private static void updateScroll() {
        // The text area is the lower three quarters of the space under the image. Example: image
        // height 200 and font height 16 give (160 * 3 / 4) / 16 = 7 lines. A 10-line description
        // then gives scrollLimit 48 and a starting scrollOffset of -24 - 64 = -88.
        visibleLines = (360 - promoImages[selectedIndex].getHeight()) * 3;
        visibleLines /= 4;
        visibleLines /= Fonts.promoFont.height;
        scrollLimit = Fonts.promoFont.height * Math.max(descriptionLines[selectedIndex].length - visibleLines, 0);
        scrollOffset = -scrollLimit / 2;
        scrollOffset -= Fonts.promoFont.height * 4;
    }

    public static void paint(Graphics graphics) {
        if (Viewport.begin(graphics)) {
            // Anchor 3 is HCENTER | VCENTER, which centres the image on the screen.
            graphics.drawImage(promoImages[selectedIndex], 180, 180, 3);
            // Page arrows appear only when there is more than one item.
            if (descriptions.length > 1) {
                Utils.drawRegion(graphics, Engine.arrowsImage, MainMenu.sidePadding + MainMenu.arrowPadding, 180 - Fonts.promoFont.height, Engine.arrowsImage.getWidth() / 2, Engine.arrowsImage.getHeight() / 2, 0, 0);
                Utils.drawRegion(graphics, Engine.arrowsImage, ((360 - MainMenu.sidePadding) - MainMenu.arrowPadding) - (Engine.arrowsImage.getWidth() / 2), 180 - Fonts.promoFont.height, Engine.arrowsImage.getWidth() / 2, Engine.arrowsImage.getHeight() / 2, Engine.arrowsImage.getWidth() / 2, 0);
            }
            if (!disableButtons) {
                // The icon image holds two halves side by side. The left half is always drawn at
                // the bottom-left; the right half is drawn at the bottom-right only when the item
                // has a non-empty URL.
                Utils.drawRegion(graphics, iconImage, 2, (360 - iconImage.getHeight()) - 2, iconImage.getWidth() / 2, iconImage.getHeight(), 0, 0);
                if (!(urls[selectedIndex] == null || urls[selectedIndex].equals(""))) {
                    Utils.drawRegion(graphics, iconImage, (360 - (iconImage.getWidth() / 2)) - 2, (360 - iconImage.getHeight()) - 2, iconImage.getWidth() / 2, iconImage.getHeight(), iconImage.getWidth() / 2, 0);
                }
            }
            // Clips text to a band that runs from a quarter of the way into the space below the
            // image down to the bottom edge. It is inset on each side by half an icon width plus
            // 4.
            graphics.clipRect((iconImage.getWidth() / 2) + 4, promoImages[selectedIndex].getHeight() + ((360 - promoImages[selectedIndex].getHeight()) / 4), 360 - (2 * ((iconImage.getWidth() / 2) + 4)), 3 * (360 - promoImages[selectedIndex].getHeight()) / 4);
            // The lines move up by the scroll offset; below 0 it holds them at the start.
            int top = promoImages[selectedIndex].getHeight() + ((360 - promoImages[selectedIndex].getHeight()) / 4) - Math.max(scrollOffset, 0);
            graphics.setColor(Theme.blackColor);
            for (int i = 0; i < descriptionLines[selectedIndex].length; i++) {
                Fonts.promoFont.drawText(graphics, descriptionLines[selectedIndex][i], 180, top + i * Fonts.promoFont.height, Theme.textAnchor);
            }
            Viewport.end(graphics);
        }
    }

    public static void handleKey(int keyCode) {
        // The link key matches either the raw key code or its game action.
        if (keyCode == Engine.linkKey || Engine.canvas.getGameAction(keyCode) == Engine.linkKey) {
            // platformRequest runs in its own thread so the key handler does not wait on it. A
            // SecurityException is ignored; any other failure is shown as an error.
            Thread th = new Thread() {
                public final void run() {
                    try {
                        Main.currentMidlet.platformRequest(PromoMenu.getUrls()[PromoMenu.getSelectedIndex()]);
                    } catch (SecurityException e) {
                    } catch (Throwable th) {
                        Engine.showError(new StringBuffer().append("Error launching WAP browser.\\ \\").append(th.getMessage()).append("\\").append(th.toString()).toString());
                    }
                }
            };
            th.start();
        }
        if (Engine.canvas.getGameAction(keyCode) == Canvas.FIRE) {
            // With nothing to go back to, the splash image becomes the background and the main
            // menu opens.
            if (Engine.screenStack.empty()) {
                Engine.background = SplashScreen.splashImage;
                MainMenu.show();
                return;
            } else {
                Engine.canvas.switchScreen(4, ((Integer) Engine.screenStack.pop()).intValue());
            }
        }
        // LEFT and RIGHT page through the items, wrapping at both ends, and recompute the scroll
        // for the new item.
        if (Engine.canvas.getGameAction(keyCode) == Canvas.LEFT) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = descriptions.length - 1;
            }
            updateScroll();
            Engine.canvas.repaint();
        } else if (Engine.canvas.getGameAction(keyCode) == Canvas.RIGHT) {
            selectedIndex++;
            if (selectedIndex > descriptions.length - 1) {
                selectedIndex = 0;
            }
            updateScroll();
            Engine.canvas.repaint();
        }
    }

    /**
     * Opens linkUrl in a thread, as item links are opened; connection failures and other errors
     * are printed and shown.
     */
    public static void openLinkUrl() {
        Thread th = new Thread() {
            public final void run() {
                try {
                    Main.currentMidlet.platformRequest(PromoMenu.getLinkUrl());
                } catch (SecurityException e) {
                } catch (ConnectionNotFoundException cnfe) {
                    cnfe.printStackTrace();
                    Engine.showError(new StringBuffer().append("ConnectionNotFoundException\\").append(cnfe.getMessage()).toString());
                } catch (Throwable th) {
                    th.printStackTrace();
                    Engine.showError(th.getMessage());
                }
            }
        };
        th.start();
    }

    /**
     * Accessors read by the anonymous threads.
     */
    public static String[] getUrls() {
        return urls;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static String getLinkUrl() {
        return linkUrl;
    }
}
