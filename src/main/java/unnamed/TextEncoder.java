package unnamed;

/**
 * Turns text into glyph codes: the printable ASCII characters in their order, from the space
 * (code 0) to '~' (code 94); any other character becomes '?'.
 */
public final class TextEncoder {
    public static final int FIRST_CHAR = 32;
    public static final int GLYPH_COUNT = 95;

    public int[] encode(String text) {
        int[] codes = new int[text.length()];
        for (int i = 0; i < codes.length; i++) {
            int code = text.charAt(i) - FIRST_CHAR;
            // For example, 'A' (65) becomes 33, and any character outside the range becomes 31,
            // the code of '?'.
            codes[i] = code >= 0 && code < GLYPH_COUNT ? code : '?' - FIRST_CHAR;
        }
        return codes;
    }
}
