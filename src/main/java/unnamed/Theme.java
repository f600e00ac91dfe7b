/*
 * The colours and sizes are mutable statics that screens read when they draw; textAnchor 17 is
 * Graphics.TOP | HCENTER, which centres text horizontally on its x.
 */
package unnamed;

/**
 * Shared colour and layout constants.
 */
public final class Theme {
    public static final int[][] indexTable = new int[][]{new int[]{0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8}, new int[]{0}, new int[]{0}, new int[]{0}, new int[]{0}};
    public static final int[] tableA = new int[]{81, 81, 81, 81, 81, 81, 81, 81};
    public static final int[] tableB = new int[]{205, 205, 205, 205, 205, 205, 205, 205};
    public static int whiteColor = 0xFFFFFF;
    public static int blackColor = 0;
    public static int lineHeight = 20;
    public static int textAnchor = 17;
}
