/*
 * Shows the main menu and handles its keys. paint centres the item lines vertically inside the
 * Viewport band and draws a double red frame around the selected line. handleKey moves the
 * selection with wrap-around on UP and DOWN, and on FIRE acts on the id that itemIds holds at the
 * same index. Keys are ignored while the band is still opening.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.Main;

/**
 * The main menu: a list of items, each with the id of what it opens.
 */
public final class MainMenu {
    public static final int EXIT = 0;
    public static final int HELP = 5;
    public static final int OPTIONS = 6;
    public static final int ABOUT = 7;
    public static final int PROMO = 9;
    /**
     * This array and itemIds are parallel and indexed by selected, so both need the same length.
     */
    public static int[][] items;
    public static int[] itemIds;
    public static int[][] pauseItems;
    public static int[] pauseItemIds;
    public static int[] promoItem;
    public static int highlightColor = 0xFF0000;
    public static int sidePadding = 4;
    public static int arrowPadding = 8;
    public static int lineSpacing = 8;
    public static int selected = 0;

    /**
     * Leaves the splash: the music starts when sound is on.
     */
    public static void open() {
        if (Sound.enabled) {
            Sound.start();
        }
        show();
    }

    public static void show() {
        selected = 0;
        // Effect 4 opens the band from the centre, and handleKey ignores keys until it is fully
        // open.
        Engine.canvas.switchScreen(4, Engine.MENU_SCREEN);
    }

    public static void paint(Graphics g) {
        if (Viewport.begin(g)) {
            int step = Fonts.menuFont.height + lineSpacing;
            for (int i = 0; i < items.length; i++) {
                // With four items and step 16 (an 8-pixel font plus 8), the lines start at y 148,
                // 164, 180 and 196.
                int y = 180 - items.length * step / 2 + i * step;
                Fonts.menuFont.drawText(g, items[i], 180, y, Theme.textAnchor);
                if (selected == i) {
                    g.setColor(highlightColor);
                    // Two nested rectangles give a two-pixel frame, the outer one spanning x 1 to
                    // 358 inside the 360-pixel width.
                    g.drawRect(2, y, 355, Fonts.menuFont.height + 1);
                    g.drawRect(1, y - 1, 357, Fonts.menuFont.height + 3);
                    // drawText uses the current colour, so black is restored before the next item
                    // is drawn.
                    g.setColor(Theme.blackColor);
                }
            }
            Viewport.end(g);
        }
    }

    public static void handleKey(int keyCode) {
        if (!Viewport.busy) {
            switch (Engine.canvas.getGameAction(keyCode)) {
                case Canvas.UP:
                    // wrapIndex keeps the result in range: from 0 with four items, (-1 % 4 + 4) %
                    // 4 = 3.
                    selected = Utils.wrapIndex(selected - 1, items.length);
                    Engine.refresh();
                    break;
                case Canvas.DOWN:
                    selected = Utils.wrapIndex(selected + 1, items.length);
                    Engine.refresh();
                    break;
                case Canvas.FIRE:
                    select(itemIds[selected]);
                    break;
            }
        }
    }

    private static void select(int id) {
        switch (id) {
            case OPTIONS:
                OptionsMenu.show();
                break;
            case HELP:
            case ABOUT:
                FrameScroller.enter(id);
                break;
            case PROMO:
                // menuMode 1 opens the link URL, a mode above 1 loads the promo, and any other
                // mode does nothing.
                if (PromoMenu.menuMode == 1) {
                    PromoMenu.openLinkUrl();
                } else if (PromoMenu.menuMode > 1) {
                    PromoMenu.loadPromo();
                }
                break;
            case EXIT:
                // destroyApp clears Engine.canvas, which ends the tick loop, and notifyDestroyed
                // then tells the host the MIDlet is done.
                Main.currentMidlet.destroyApp(true);
                Main.currentMidlet.notifyDestroyed();
                break;
        }
    }
}
