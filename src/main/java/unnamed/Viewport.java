package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The horizontal band around the screen centre that the menus and text screens draw in; it
 * opens from the centre when a screen is switched.
 */
public final class Viewport {
    public static int halfHeight = 180;
    public static boolean busy = false;

    public static boolean begin(Graphics g) {
        // The background is drawn before the clip is set, so the whole screen shows it while the
        // band is still closed.
        g.drawImage(Engine.background, 0, 0, 20);
        // The band spans y = 180 - halfHeight to 180 + halfHeight. A halfHeight of 0 gives an
        // empty clip.
        g.setClip(0, 180 - halfHeight, 360, 2 * halfHeight);
        return halfHeight > 0;
    }

    public static void end(Graphics g) {
        // Restores the full-screen clip for later drawing.
        g.setClip(0, 0, 360, 360);
    }
}
