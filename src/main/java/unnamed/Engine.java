/*
 * The game canvas and its loop. run loads every resource on its own thread, reporting progress to
 * the splash screen, and then ticks every tickDelay milliseconds for as long as this instance is
 * still Engine.canvas. Each tick opens the Viewport band a step, flips the blinking prompt once
 * loading is done, advances the promo scroll and asks for a repaint. paint and keyPressed dispatch
 * on the static currentScreen, which the screen classes change through switchScreen. showError
 * lays an error screen over the current one and remembers where to return.
 */
package unnamed;

import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas: loads the game, then ticks, paints the current screen and hands it the keys.
 */
public final class Engine extends Canvas implements Runnable {
    public static final int SPLASH_SCREEN = 0;
    public static final int MENU_SCREEN = 1;
    public static final int SCROLLER_SCREEN = 5;
    public static final int OPTIONS_SCREEN = 6;
    public static final int PROMO_SCREEN = 12;
    public static final int ERROR_SCREEN = 13;
    /**
     * Main.destroyApp sets this to null, and run's loop ends as soon as this no longer refers to
     * the running instance.
     */
    public static Engine canvas = null;
    public static int currentScreen = SPLASH_SCREEN;
    public static Stack screenStack = new Stack();
    public static Image arrowsImage = null;
    public static Image background = null;
    public static Image splashBackground = null;
    public static boolean splashFinished = false;
    public static boolean promptVisible = false;
    /** The right soft key, under the promo screen's link button. */
    public static int linkKey = -7;
    /**
     * With the defaults, tickDelay 50 and blinkTicks 10, the prompt flips about every 500 ms, plus
     * the time each tick itself takes.
     */
    public static int tickDelay = 50;
    public static int blinkTicks = 10;
    /**
     * These pixels are added to Viewport.halfHeight each tick: from 0 the band reaches 180 in six
     * ticks (30, 60, ..., 180).
     */
    public static int openStep = 30;
    public static String[] errorLines = null;
    /**
     * This is set only when the error screen is entered from another screen, so a second error
     * keeps the first return screen.
     */
    private static int errorReturn = SPLASH_SCREEN;
    private int mode = 0;
    private int ticks = 0;

    public Engine() {
        setFullScreenMode(true);
    }

    /**
     * serviceRepaints makes the paint happen before this returns, so a key handler leaves the
     * screen already updated.
     */
    public static void refresh() {
        canvas.repaint();
        canvas.serviceRepaints();
    }

    /**
     * Shows msg on the error screen, a line for each '\'; a key returns to the screen before.
     */
    public static void showError(String msg) {
        // A null msg becomes the text "null", so the splitting below cannot throw.
        msg = String.valueOf(msg);
        Vector lines = new Vector();
        int start = 0;
        // For example, "Loading failed.\x" gives the two lines "Loading failed." and "x"; a
        // trailing '\' gives an empty last line.
        for (int end = msg.indexOf('\\'); end >= 0; end = msg.indexOf('\\', start)) {
            lines.addElement(msg.substring(start, end));
            start = end + 1;
        }
        lines.addElement(msg.substring(start));
        errorLines = new String[lines.size()];
        lines.copyInto(errorLines);
        if (currentScreen != ERROR_SCREEN) {
            errorReturn = currentScreen;
            currentScreen = ERROR_SCREEN;
        }
        canvas.repaint();
    }

    /**
     * Shows a screen; effect 4 opens it in a band that grows from the centre.
     */
    public void switchScreen(int effect, int screen) {
        // Only leaving the promo screen releases its images; switching from promo to promo keeps
        // them.
        if (currentScreen == PROMO_SCREEN && screen != PROMO_SCREEN) {
            PromoMenu.releaseImages();
        }
        currentScreen = screen;
        // Effect 4 starts the band closed and busy, and tick then opens it; any other effect shows
        // the screen at full height at once.
        Viewport.halfHeight = effect == 4 ? 0 : 180;
        Viewport.busy = effect == 4;
        repaint();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void run() {
        try {
            load();
        } catch (Exception e) {
            e.printStackTrace();
            // A load failure goes to the error screen, and the tick loop below still runs.
            showError(new StringBuffer().append("Loading failed.\\").append(e.toString()).toString());
        }
        while (canvas == this) {
            tick();
            try {
                Thread.sleep(tickDelay);
            } catch (InterruptedException e) {
            }
        }
    }

    private void load() throws Exception {
        // The logo is loaded and painted first and stays up for splashDelay before the rest loads.
        SplashScreen.fallbackImage = Utils.loadImage("/logo.png");
        repaint();
        Thread.sleep(SplashScreen.splashDelay);
        PromoMenu.readFlags();
        Fonts.load();
        SplashScreen.splashImage = Utils.loadImage("/splash.png");
        // The lines are read in a fixed order: three splash lines, four menu items, the promo
        // item, five option labels and two scroller texts. An extra or missing line shifts
        // everything after it, and a file that is too short throws EOFException, which ends as a
        // load failure.
        LineReader texts = new LineReader(getClass().getResourceAsStream("/texts.txt"));
        SplashScreen.titleShape = Fonts.encoder.encode(texts.readLine());
        SplashScreen.line1Shape = Fonts.encoder.encode(texts.readLine());
        SplashScreen.line2Shape = Fonts.encoder.encode(texts.readLine());
        SplashScreen.barHalfWidth = 100;
        SplashScreen.barHeight = 8;
        SplashScreen.ready = true;
        setProgress(10);
        arrowsImage = Utils.loadImage("/arrows.png");
        setProgress(20);
        MainMenu.items = new int[4][];
        for (int i = 0; i < MainMenu.items.length; i++) {
            MainMenu.items[i] = Fonts.encoder.encode(texts.readLine());
        }
        // The ids are matched to the items by index, so their order must follow the order of the
        // menu lines in texts.txt.
        MainMenu.itemIds = new int[]{MainMenu.OPTIONS, MainMenu.HELP, MainMenu.ABOUT, MainMenu.EXIT};
        MainMenu.pauseItems = MainMenu.items;
        MainMenu.pauseItemIds = MainMenu.itemIds;
        MainMenu.promoItem = Fonts.encoder.encode(texts.readLine());
        setProgress(30);
        OptionsMenu.volumeLabel = texts.readLine();
        OptionsMenu.toggleLabel = texts.readLine();
        OptionsMenu.backLabel = texts.readLine();
        OptionsMenu.onText = texts.readLine();
        OptionsMenu.offText = texts.readLine();
        OptionsMenu.items = new String[]{OptionsMenu.backLabel, OptionsMenu.toggleLabel, OptionsMenu.volumeLabel};
        OptionsMenu.lineSpacing = 8;
        // With three items and an 8-pixel font this gives (3 + 1) * (8 + 8) / 2 = 32.
        OptionsMenu.yOffset = (OptionsMenu.items.length + 1) * (Fonts.menuFont.height + OptionsMenu.lineSpacing) / 2;
        setProgress(40);
        // FrameScroller centres the lines at 180 - arrows / 4, clear of its arrows at the right.
        int width = 356 - arrowsImage.getWidth() / 2;
        FrameScroller.normalFrames = Fonts.mainFont.wrap(Fonts.encoder.encode(texts.readLine()), width, Fonts.lineBreakChar, Fonts.spaceChar);
        FrameScroller.altFrames = Fonts.mainFont.wrap(Fonts.encoder.encode(texts.readLine()), width, Fonts.lineBreakChar, Fonts.spaceChar);
        texts.close();
        FrameScroller.yOffset = 160;
        FrameScroller.itemGap = 2;
        // With an 8-pixel font this gives 2 * 160 / (8 + 2) = 32 visible lines.
        FrameScroller.visibleCount = 2 * FrameScroller.yOffset / (Fonts.mainFont.height + FrameScroller.itemGap);
        setProgress(60);
        ScenarioLoader.loadScenario("/scenario.txt");
        // frames can still be null after loadScenario, so durations are set up only when frames
        // exist.
        if (ScenarioLoader.frames != null) {
            ScenarioLoader.initFrameDurations();
        }
        setProgress(90);
        PromoMenu.applyAppProperties();
        setProgress(100);
    }

    private void setProgress(int progress) {
        SplashScreen.progress = progress;
        repaint();
    }

    private void tick() {
        if (Viewport.busy) {
            // The min keeps the band at 180 even when openStep does not divide 180.
            Viewport.halfHeight = Math.min(180, Viewport.halfHeight + openStep);
            Viewport.busy = Viewport.halfHeight < 180;
        }
        // The && stops ticks from counting until loading has reached 100.
        if (SplashScreen.progress >= 100 && ++ticks % blinkTicks == 0) {
            promptVisible = !promptVisible;
        }
        // The description scrolls through, then starts again where PromoMenu.updateScroll starts
        // it (reading no images, which a key may release meanwhile).
        if (currentScreen == PROMO_SCREEN) {
            PromoMenu.scrollOffset += PromoMenu.listStep;
            if (PromoMenu.scrollOffset > PromoMenu.scrollLimit) {
                // For example, with scrollLimit 200 and an 8-pixel promo font the offset restarts
                // at -100 - 32 = -132.
                PromoMenu.scrollOffset = -PromoMenu.scrollLimit / 2 - Fonts.promoFont.height * 4;
            }
        }
        repaint();
    }

    protected void paint(Graphics g) {
        switch (currentScreen) {
            case SPLASH_SCREEN:
                SplashScreen.paint(g);
                break;
            case MENU_SCREEN:
                MainMenu.paint(g);
                break;
            case SCROLLER_SCREEN:
                FrameScroller.paint(g);
                break;
            case OPTIONS_SCREEN:
                OptionsMenu.paint(g);
                break;
            case PROMO_SCREEN:
                PromoMenu.paint(g);
                break;
            case ERROR_SCREEN:
                // The device font, so that errors show before the bitmap fonts are loaded.
                g.setColor(Theme.whiteColor);
                g.fillRect(0, 0, 360, 360);
                g.setColor(Theme.blackColor);
                for (int i = 0; i < errorLines.length; i++) {
                    // 20 is Graphics.TOP | Graphics.LEFT (16 | 4).
                    g.drawString(errorLines[i], 4, 4 + i * g.getFont().getHeight(), 20);
                }
                break;
        }
    }

    /**
     * The error screen takes precedence: any key returns from it. Before the splash is finished,
     * any key only finishes the splash. A screen missing from the switch ignores keys.
     */
    protected void keyPressed(int keyCode) {
        if (currentScreen == ERROR_SCREEN) {
            currentScreen = errorReturn;
            repaint();
        } else if (!splashFinished) {
            SplashScreen.finishSplash();
        } else {
            switch (currentScreen) {
                case MENU_SCREEN:
                    MainMenu.handleKey(keyCode);
                    break;
                case SCROLLER_SCREEN:
                    FrameScroller.handleKey(keyCode);
                    break;
                case OPTIONS_SCREEN:
                    OptionsMenu.handleKey(keyCode);
                    break;
                case PROMO_SCREEN:
                    PromoMenu.handleKey(keyCode);
                    break;
            }
        }
    }
}
