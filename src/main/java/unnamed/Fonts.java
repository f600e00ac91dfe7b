package unnamed;

/**
 * The game's bitmap fonts and the glyph codes with a meaning of their own.
 */
public final class Fonts {
    public static TextEncoder encoder = new TextEncoder();
    /** A line whose first character is '^' is drawn in altFont. */
    public static int altFontMarker = encoder.encode("^")[0];
    /**
     * Declared after encoder because static fields initialise in order; placed above it, they
     * would call encode on a null encoder.
     */
    public static int lineBreakChar = encoder.encode("\\")[0];
    public static int spaceChar = encoder.encode(" ")[0];
    public static BitmapFont mainFont;
    public static BitmapFont altFont;
    public static BitmapFont menuFont;
    public static BitmapFont textFont;
    public static BitmapFont promoFont;

    public static void load() {
        mainFont = new BitmapFont(Utils.loadImage("/font.png"));
        altFont = new BitmapFont(Utils.loadImage("/font_alt.png"));
        // These three share mainFont, so changing one of them changes all three.
        menuFont = mainFont;
        textFont = mainFont;
        promoFont = mainFont;
    }
}
