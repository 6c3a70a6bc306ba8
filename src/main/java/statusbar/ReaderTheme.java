package statusbar;

import android.graphics.Color;

import com.bririvan.writting.page.bar.ImpressiveStatus;

/**
 * How a screen's system bars look: colours, light or dark icons, and which bars are hidden.
 */
public class ReaderTheme {
    public int statusBarColor = Color.BLACK;
    /** The navigation bar's colour. */
    public int barColor = Color.BLACK;
    public boolean statusDarkFont;
    public float statusAlpha;
    public boolean navigationDarkIcon;
    public float navigationAlpha;
    /** The content reaches under the bars. */
    public boolean immersive;
    /** False leaves the status bar transparent over the content. */
    public boolean statusVisible = true;
    public ImpressiveStatus impressiveStatus = ImpressiveStatus.SHOWALL;
}
