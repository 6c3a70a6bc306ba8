/*
 * Loads and holds the reader's display and paging settings as a lazily created singleton whose
 * public fields are shared by every caller of getInstance. The constructor builds eight built-in
 * themes from color resources, copies each preference from AppPreferences into a field, and then
 * resolves the current background. loadBackground reads the per-theme SELFBACKGROUND mode to
 * choose an image file, an asset image, a custom color or the theme color, and falls back to the
 * theme color when decoding yields no bitmap. It ends by calling updateTheme, which derives the
 * status bar flag and word color for themeIndex. The setters update their field, where one exists,
 * and commit the preference.
 */
package app.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.bririvan.writting.MMApp;
import com.romangaga.ldccwd.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import image.ImageSizes;

import settings.BackgroundSettings;

import prefs.AppPreferences;

public class ReaderSettings {

    // Theme config
    public List<Map<String, Integer>> themeList;
    /**
     * Set by updateTheme: a nonzero BackgroundSettings word color for the theme, otherwise the
     * theme's WORDCOLOR entry.
     */
    public int wordColor;
    /**
     * Read as the background only while useColorBackground is true.
     */
    public int backgroundColor;
    /**
     * Decoded by loadBackground for the image modes; it can be null, and then the theme color is
     * used instead.
     */
    public Bitmap backgroundImage;
    public boolean useColorBackground;
    public boolean statusBarEnabled;
    /**
     * Index into themeList, so updateTheme accepts only 0 to 7.
     */
    public int themeIndex = 0;
    public int soundType = 0;
    // prefs
    public boolean autoLineBreak;
    public boolean showStatusBar;
    public boolean showNavigation;
    public int indent;
    public int textSize;
    /**
     * Read from SIZEAUTOMIC with a default of 500; any stored value above 2000 is replaced by 200.
     */
    public int autoSizeLimit;
    public boolean skipTouch;
    public boolean skipByVoice;
    public float lineSpacing;
    public float paragraphSpacing;
    public boolean protectTouchNext;
    public boolean fontBold;
    /**
     * Null when no FONTDIR has been stored.
     */
    public String fontDir;
    /**
     * Stored inverted, as TITLENOTSHOW.
     */
    public boolean titleShown;
    public boolean batteryShown;
    public boolean lineSeparator;
    public int colorNavigation;
    public int modeSkip;
    public float fontSpacing;
    public boolean supportCopy;
    public int leftPadding;
    public int topPadding;
    public int rightPadding;
    public int bottomPadding;
    public int leftTipPadding;
    public int topTipPadding;
    public int rightTipPadding;
    public int bottomTipPadding;

    public static ReaderSettings instance;

    public ReaderSettings() {
        if (this.themeList == null) {
            this.themeList = new ArrayList<>();

            // Each theme map holds WORDCOLOR (text color), BACKGROUNDISCOLOR (1 for every theme),
            // COLORFONT (background color) and STATUSBARHEI (the status bar default); updateTheme
            // reads WORDCOLOR and STATUSBARHEI. getResourceColor goes through MMApp.instance, so
            // that instance must exist before the first getInstance call.
            Map<String, Integer> mode1 = new HashMap<>();
            mode1.put("WORDCOLOR", getResourceColor(R.color.readtextbackground1));
            mode1.put("BACKGROUNDISCOLOR", 1);
            mode1.put("COLORFONT", getResourceColor(R.color.readbackground1));
            mode1.put("STATUSBARHEI", 1);
            this.themeList.add(mode1);

            Map<String, Integer> mode2 = new HashMap<>();
            mode2.put("WORDCOLOR", getResourceColor(R.color.readtextbackground2));
            mode2.put("BACKGROUNDISCOLOR", 1);
            mode2.put("COLORFONT", getResourceColor(R.color.readbackground2));
            mode2.put("STATUSBARHEI", 1);
            this.themeList.add(mode2);

            Map<String, Integer> mode3 = new HashMap<>();
            mode3.put("WORDCOLOR", getResourceColor(R.color.readtextbackground3));
            mode3.put("BACKGROUNDISCOLOR", 1);
            mode3.put("COLORFONT", getResourceColor(R.color.readbackground3));
            mode3.put("STATUSBARHEI", 1);
            this.themeList.add(mode3);

            // The first three themes default the status bar on (1); this theme and the rest
            // default it off (0).
            Map<String, Integer> mode4 = new HashMap<>();
            mode4.put("WORDCOLOR", getResourceColor(R.color.readtextbackground4));
            mode4.put("BACKGROUNDISCOLOR", 1);
            mode4.put("COLORFONT", getResourceColor(R.color.readbackground4));
            mode4.put("STATUSBARHEI", 0);
            this.themeList.add(mode4);

            Map<String, Integer> mode5 = new HashMap<>();
            mode5.put("WORDCOLOR", getResourceColor(R.color.readtextbackground5));
            mode5.put("BACKGROUNDISCOLOR", 1);
            mode5.put("COLORFONT", getResourceColor(R.color.readbackground5));
            mode5.put("STATUSBARHEI", 0);
            this.themeList.add(mode5);

            Map<String, Integer> mode6 = new HashMap<>();
            mode6.put("WORDCOLOR", getResourceColor(R.color.readtextbackground6));
            mode6.put("BACKGROUNDISCOLOR", 1);
            mode6.put("COLORFONT", getResourceColor(R.color.readbackground6));
            mode6.put("STATUSBARHEI", 0);
            this.themeList.add(mode6);

            Map<String, Integer> mode7 = new HashMap<>();
            mode7.put("WORDCOLOR", getResourceColor(R.color.readtextbackground7));
            mode7.put("BACKGROUNDISCOLOR", 1);
            mode7.put("COLORFONT", getResourceColor(R.color.readbackground7));
            mode7.put("STATUSBARHEI", 0);
            this.themeList.add(mode7);

            Map<String, Integer> mode8 = new HashMap<>();
            mode8.put("WORDCOLOR", getResourceColor(R.color.readtextbackground8));
            mode8.put("BACKGROUNDISCOLOR", 1);
            mode8.put("COLORFONT", getResourceColor(R.color.readbackground8));
            mode8.put("STATUSBARHEI", 0);
            this.themeList.add(mode8);
        }

        // Every read supplies the default used when a key was never stored, such as textSize 24
        // and indent 2.
        this.autoLineBreak = AppPreferences.getInstance().preferences.getBoolean("DUANLUOAUTO", false);
        this.showStatusBar = AppPreferences.getInstance().preferences.getBoolean("SHOWSTATUSBAR", true);
        this.showNavigation = AppPreferences.getInstance().preferences.getBoolean("SHOWNAVIGATION", true);
        this.indent = AppPreferences.getInstance().preferences.getInt("INDENT", 2);
        this.textSize = AppPreferences.getInstance().preferences.getInt("SIZETEXT", 24);
        this.skipTouch = AppPreferences.getInstance().preferences.getBoolean("SKIPTOUCH", true);
        this.skipByVoice = AppPreferences.getInstance().preferences.getBoolean("SKIPBYVOICE", true);
        AppPreferences.getInstance().preferences.getBoolean("SKIPBYCLICK", false);
        this.lineSpacing = AppPreferences.getInstance().preferences.getFloat("WORDLINESPACING", 1f);
        this.paragraphSpacing = AppPreferences.getInstance().preferences.getFloat("SPACEGRAPHA", 1f);
        this.autoSizeLimit = AppPreferences.getInstance().preferences.getInt("SIZEAUTOMIC", 500);
        // Example: a stored 2500 becomes 200, 2000 stays 2000, and an absent key gives 500.
        this.autoSizeLimit = this.autoSizeLimit > 2000 ? 200 : this.autoSizeLimit;
        this.protectTouchNext = AppPreferences.getInstance().preferences.getBoolean("PROTECTTOUCHNEXT", false);
        this.fontDir = AppPreferences.getInstance().preferences.getString("FONTDIR", null);
        AppPreferences.getInstance().preferences.getInt("LANGUAGECONVERT", 0);
        this.fontBold = AppPreferences.getInstance().preferences.getBoolean("FONTBOLD", false);
        // Example: an absent TITLENOTSHOW reads false, so titleShown is true.
        this.titleShown = !AppPreferences.getInstance().preferences.getBoolean("TITLENOTSHOW", false);
        this.batteryShown = AppPreferences.getInstance().preferences.getBoolean("DIANCHISHOW", true);
        this.lineSeparator = AppPreferences.getInstance().preferences.getBoolean("LINESEPRATEE", false);
        AppPreferences.getInstance().preferences.getInt("SCREENOFFTIME", 0);
        this.leftPadding = AppPreferences.getInstance().preferences.getInt("LEFTPADD", 16);
        this.topPadding = AppPreferences.getInstance().preferences.getInt("TOPPADD", 0);
        this.rightPadding = AppPreferences.getInstance().preferences.getInt("RIGHTPADD", 16);
        this.bottomPadding = AppPreferences.getInstance().preferences.getInt("BOTTOMPADD", 0);
        this.leftTipPadding = AppPreferences.getInstance().preferences.getInt("LEFTTIPPADD", 16);
        this.topTipPadding = AppPreferences.getInstance().preferences.getInt("TOPTIPPADD", 20);
        this.rightTipPadding = AppPreferences.getInstance().preferences.getInt("RIGHTTIPPADD", 16);
        this.bottomTipPadding = AppPreferences.getInstance().preferences.getInt("BOTTOMTIPPADD", 0);
        this.modeSkip = AppPreferences.getInstance().preferences.getInt("MODESKPI", 0);
        this.colorNavigation = AppPreferences.getInstance().preferences.getInt("COLORNAVIGATION", 0);
        this.fontSpacing = AppPreferences.getInstance().preferences.getFloat("SPACINGFONT", 0f);
        this.supportCopy = AppPreferences.getInstance().preferences.getBoolean("SUPPORTCOPY", true);
        this.soundType = AppPreferences.getInstance().preferences.getInt("TYPESOUND", 2);
        // Runs last because updateTheme, called at the end of loadBackground, indexes the
        // themeList built above.
        loadBackground();
    }

    /**
     * All preferences are read once, when the first call creates the instance; after that, fields
     * change only through the setters and loadBackground.
     */
    public static ReaderSettings getInstance() {
        if (instance == null) {
            synchronized (ReaderSettings.class) {
                if (instance == null) {
                    instance = new ReaderSettings();
                }
            }
        }
        return instance;
    }

    /**
     * A missing key gives 0. loadBackground treats 1 as a custom color, 2 as an image file path
     * and 3 as an asset path; any other value uses the theme color.
     */
    public int getSelfBackground(int themeIdx) {
        return AppPreferences.getInstance().getInt("SELFBACKGROUND" + themeIdx, 0);
    }

    /**
     * Indexes 0 to 6 map to readbackground1 to readbackground7 and their circle indicators. Any
     * other index, including 7 for the eighth theme, keeps readbackground1 and circle_page1.
     */
    public ReaderTheme createTheme(int index, Context context) {
        ReaderTheme theme = new ReaderTheme();
        int color = context.getResources().getColor(R.color.readbackground1);
        switch (index) {
            case 0: color = context.getResources().getColor(R.color.readbackground1); break;
            case 1: color = context.getResources().getColor(R.color.readbackground2); break;
            case 2: color = context.getResources().getColor(R.color.readbackground3); break;
            case 3: color = context.getResources().getColor(R.color.readbackground4); break;
            case 4: color = context.getResources().getColor(R.color.readbackground5); break;
            case 5: color = context.getResources().getColor(R.color.readbackground6); break;
            case 6: color = context.getResources().getColor(R.color.readbackground7); break;
        }
        theme.color = color;
        theme.index = index;
        int indicator = R.drawable.circle_page1;
        switch (index) {
            case 1: indicator = R.drawable.circle_pag2; break;
            case 2: indicator = R.drawable.circle_page3; break;
            case 3: indicator = R.drawable.circle_page4; break;
            case 4: indicator = R.drawable.circle_page5; break;
            case 5: indicator = R.drawable.circle_page6; break;
            case 6: indicator = R.drawable.circle_page7; break;
        }
        theme.indicatorRes = indicator;
        return theme;
    }

    /**
     * Null when no image path is stored for the theme; loadBackground then uses a color.
     */
    public String getImagePath(int themeIdx) {
        return AppPreferences.getInstance().getString("PATHOFIMAGE" + themeIdx, null);
    }

    /**
     * Depends on MMApp.instance being set.
     */
    public final int getResourceColor(int resId) {
        return MMApp.instance.getResources().getColor(resId);
    }

    /**
     * A stored LIGHTLEVEL (percent) wins; the system brightness (0..255) in percent is only its
     * default, and 0 if the system has no such setting.
     */
    public int getBrightness() {
        ContentResolver resolver = MMApp.instance.getContentResolver();
        int brightness = 0;
        try {
            // If the setting is missing, brightness stays 0, so the default percent below is 0.
            brightness = android.provider.Settings.System.getInt(resolver, "screen_brightness");
        } catch (android.provider.Settings.SettingNotFoundException e) {
            // ignore
        }
        // Integer division truncates. Example: a system value of 128 gives 12800 / 255 = 50, and
        // 255 gives 100.
        return AppPreferences.getInstance().preferences.getInt("LIGHTLEVEL", brightness * 100 / 255);
    }

    public boolean isFollowSystem() {
        // Read from preferences on each call, since no field caches it.
        return AppPreferences.getInstance().preferences.getBoolean("FOLLOWSYS", true);
    }

    /**
     * Also writes useColorBackground and, for colors, backgroundColor. In the image case the color
     * argument is ignored and the drawable wraps whatever backgroundImage was last loaded.
     */
    public Drawable getBackgroundDrawable(Context context, boolean isImage, int color) {
        useColorBackground = !isImage;
        if (useColorBackground) {
            backgroundColor = color;
            return new ColorDrawable(backgroundColor);
        }
        return new BitmapDrawable(context.getResources(), backgroundImage);
    }

    public void loadBackground() {
        themeIndex = BackgroundSettings.getThemeIndex(0);
        int selfBg = getSelfBackground(themeIndex);
        // Image modes 2 and 3 without a stored path fall to the else branch, where mode is not 1,
        // so they get the theme color.
        if ((selfBg == 2 || selfBg == 3) && getImagePath(themeIndex) != null) {
            useColorBackground = false;
            String path = getImagePath(themeIndex);
            // The screen size bounds the decode, so large images are sampled down rather than
            // decoded at full size.
            DisplayMetrics dm = MMApp.instance.getResources().getDisplayMetrics();
            int widthPx = dm.widthPixels;
            int heightPx = dm.heightPixels;
            if (selfBg == 2) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The first pass only fills in the image dimensions; the second pass decodes with
                // the sample size computed from them and the screen size.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                opts.inSampleSize = ImageSizes.calculateInSampleSize(widthPx, heightPx, opts);
                opts.inJustDecodeBounds = false;
                backgroundImage = BitmapFactory.decodeFile(path, opts);
            } else {
                // Mode 3 treats the path as an asset name.
                AssetManager assets = MMApp.instance.getAssets();
                InputStream is = null;
                Bitmap bmp = null;
                try {
                    is = assets.open(path);
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(is, null, opts);
                    opts.inSampleSize = ImageSizes.calculateInSampleSize(widthPx, heightPx, opts);
                    opts.inJustDecodeBounds = false;
                    // The bounds pass reads from the stream, so the asset is opened again for the
                    // real decode.
                    is.close();
                    is = assets.open(path);
                    Bitmap decoded = BitmapFactory.decodeStream(is, null, opts);
                    is.close();
                    bmp = decoded;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (is != null) {
                        try { is.close(); } catch (Exception ex) { }
                    }
                }
                backgroundImage = bmp;
            }
            // Reached when either decode gives no bitmap. The theme color replaces the image, so
            // the reader always has a usable background.
            if (backgroundImage == null) {
                ReaderTheme theme = createTheme(themeIndex, MMApp.instance);
                useColorBackground = true;
                backgroundColor = theme.color;
            }
        } else {
            // Mode 1 uses the stored COLORBACKGROUND color for the theme, which defaults to
            // readbackground1.
            if (getSelfBackground(themeIndex) == 1) {
                useColorBackground = true;
                backgroundColor = AppPreferences.getInstance().getInt(
                        "COLORBACKGROUND" + themeIndex,
                        getResourceColor(R.color.readbackground1));
            } else {
                ReaderTheme theme = createTheme(themeIndex, MMApp.instance);
                useColorBackground = true;
                backgroundColor = theme.color;
            }
        }
        // Refreshes statusBarEnabled and wordColor for the themeIndex read above.
        updateTheme();
    }

    public void setSkipTouch(boolean value) {
        skipTouch = value;
        AppPreferences prefs = AppPreferences.getInstance();
        // The field and the stored key change together, so a new instance built later reads the
        // same value.
        prefs.editor.putBoolean("SKIPTOUCH", value);
        prefs.editor.commit();
    }

    public void setFollowSystem(boolean value) {
        AppPreferences prefs = AppPreferences.getInstance();
        // Only the preference changes; isFollowSystem reads it back directly.
        prefs.editor.putBoolean("FOLLOWSYS", value);
        prefs.editor.commit();
    }

    public void setModeSkip(int mode) {
        modeSkip = mode;
        AppPreferences prefs = AppPreferences.getInstance();
        // The key is spelled MODESKPI, matching the constructor's read; both must stay the same.
        prefs.editor.putInt("MODESKPI", mode);
        prefs.editor.commit();
    }

    public void updateTheme() {
        int idx = themeIndex;
        // Per-theme default from themeList. An index outside 0 to 7 makes themeList.get throw
        // IndexOutOfBoundsException.
        boolean defStatus = themeList.get(idx).get("STATUSBARHEI") != 0;
        // A stored STATUSBARHEI flag for the theme overrides the default. Example: with nothing
        // stored, theme 0 gives true and theme 3 gives false.
        statusBarEnabled = AppPreferences.getInstance().getBoolean("STATUSBARHEI" + idx, defStatus);
        // A word color of 0 from BackgroundSettings counts as unset and falls back to the theme's
        // WORDCOLOR.
        wordColor = BackgroundSettings.getWordColor(idx) != 0
                ? BackgroundSettings.getWordColor(idx)
                : themeList.get(idx).get("WORDCOLOR");
    }

    /**
     * Saves the index and refreshes the status bar flag and word color. The background fields stay
     * as they were until loadBackground runs.
     */
    public void setThemeIndex(int index) {
        themeIndex = index;
        BackgroundSettings.saveThemeIndex(index);
        updateTheme();
    }
}
