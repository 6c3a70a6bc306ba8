/*
 * Plain holder for a theme's index, background color and indicator drawable, filled by
 * ReaderSettings.createTheme.
 */
package app.reader;

public class ReaderTheme {
    public boolean enabled;
    public int indicatorRes;
    public int color;
    public int index;
}
