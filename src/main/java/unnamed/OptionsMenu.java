/*
 * Runs a settings list whose rows show a volume level, a sound on/off state and a back entry, all
 * taken from items. show pushes the current screen and switches to the options screen. paint draws
 * each row and frames the selected one. handleKey moves the selection, edits Sound.volume and
 * Sound.enabled, and pops the stack on the back row. Rows are recognised by comparing items
 * entries with volumeLabel, toggleLabel and backLabel by reference, so items must hold those same
 * String instances.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class OptionsMenu {
    public static String volumeLabel;
    public static String toggleLabel;
    public static String backLabel;
    public static String onText;
    public static String offText;
    public static String[] items;
    /**
     * Vertical gap in pixels between rows.
     */
    public static int lineSpacing;
    public static int selected = 0;
    /**
     * Half the height of the menu area; the area starts at 180 - yOffset.
     */
    public static int yOffset;

    public static void show() {
        // Each opening starts with row 0 selected.
        selected = 0;
        Engine.screenStack.push(new Integer(Engine.currentScreen));
        Engine.canvas.switchScreen(4, Engine.OPTIONS_SCREEN);
        Engine.canvas.setMode(9);
    }

    public static void paint(Graphics g) {
        String label;
        if (Viewport.begin(g)) {
            for (int i = 0; i < items.length; i++) {
                // Rows are laid out in reverse, so index 0 is the lowest row. Example with 3
                // items: row 0 sits 2 * (menuFont.height + lineSpacing) below row 2.
                int y = (180 - yOffset) + (3 * lineSpacing / 2) + (Fonts.menuFont.height * ((items.length - 1) - i)) + (lineSpacing * ((items.length - 1) - i)) - 1;
                if (items[i] == volumeLabel) {
                    // Value rows get their current state appended, e.g. the volume label followed
                    // by ": 3".
                    label = new StringBuffer().append(items[i]).append(": ").append(Sound.volume).toString();
                } else if (items[i] == toggleLabel) {
                    if (Sound.enabled) {
                        label = new StringBuffer().append(items[i]).append(": ").append(onText).toString();
                    } else {
                        label = new StringBuffer().append(items[i]).append(": ").append(offText).toString();
                    }
                } else {
                    label = items[i];
                }
                Fonts.menuFont.drawText(g, Fonts.encoder.encode(label), 180, y, Theme.textAnchor);
                if (selected == i) {
                    g.setColor(MainMenu.highlightColor);
                    // Two nested rectangles frame the selected row; the colour is then set back to
                    // black so the rows drawn after it use the text colour.
                    g.drawRect(2, y, 355, Fonts.menuFont.height + 1);
                    g.drawRect(1, y - 1, 357, Fonts.menuFont.height + 3);
                    // Side arrows are drawn on the selected row only when that row is not row 0.
                    if (selected > 0) {
                        Utils.drawRegion(g, Engine.arrowsImage, MainMenu.sidePadding + (MainMenu.arrowPadding / 2), (y + 1) + (Fonts.menuFont.height / 2) - (Engine.arrowsImage.getHeight() / 4), Engine.arrowsImage.getWidth() / 2, Engine.arrowsImage.getHeight() / 2, 0, 0);
                        Utils.drawRegion(g, Engine.arrowsImage, (360 - MainMenu.sidePadding) - (MainMenu.arrowPadding / 2) - (Engine.arrowsImage.getWidth() / 2), (y + 1) + (Fonts.menuFont.height / 2) - (Engine.arrowsImage.getHeight() / 4), Engine.arrowsImage.getWidth() / 2, Engine.arrowsImage.getHeight() / 2, Engine.arrowsImage.getWidth() / 2, 0);
                    }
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
                    // Row 0 is drawn lowest, so UP raises the index to move the highlight upward
                    // and DOWN lowers it; Utils.wrapIndex then normalises the index against
                    // items.length.
                    selected++;
                    selected = Utils.wrapIndex(selected, items.length);
                    Engine.refresh();
                    break;
                case Canvas.LEFT:
                    // Volume stays within 1 to Sound.maxVolume; a press past either end does
                    // nothing.
                    if (items[selected] == volumeLabel && Sound.volume > 1) {
                        Sound.volume--;
                    }
                    // On the toggle row, LEFT and RIGHT both flip the sound and start or stop it
                    // to match.
                    if (items[selected] == toggleLabel) {
                        Sound.enabled = !Sound.enabled;
                        if (Sound.enabled) {
                            Sound.start();
                        } else {
                            Sound.stop();
                        }
                    }
                    Engine.canvas.repaint();
                    break;
                case Canvas.RIGHT:
                    if (items[selected] == volumeLabel && Sound.volume < Sound.maxVolume) {
                        Sound.volume++;
                    }
                    if (items[selected] == toggleLabel) {
                        Sound.enabled = !Sound.enabled;
                        if (Sound.enabled) {
                            Sound.start();
                        } else {
                            Sound.stop();
                        }
                    }
                    Engine.refresh();
                    break;
                case Canvas.DOWN:
                    selected--;
                    selected = Utils.wrapIndex(selected, items.length);
                    Engine.refresh();
                    break;
                case Canvas.FIRE:
                    // FIRE acts only on the back row, returning to the screen pushed by show.
                    if (items[selected] == backLabel) {
                        Engine.canvas.switchScreen(4, ((Integer) Engine.screenStack.pop()).intValue());
                        break;
                    }
                    break;
            }
            // After LEFT or RIGHT while sound is on, the current volume is passed to
            // Sound.setVolume; this also happens right after a toggle turns sound on.
            if (Sound.enabled) {
                switch (Engine.canvas.getGameAction(keyCode)) {
                    case Canvas.LEFT:
                    case Canvas.RIGHT:
                        Sound.setVolume(Sound.volume);
                        break;
                }
            }
        }
    }
}
