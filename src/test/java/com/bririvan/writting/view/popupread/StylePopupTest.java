/*
 * Drives the reader's style panel under Robolectric and checks that each control changes the live
 * reader and is still in force after the reader is opened again. Helpers open the reading menu and
 * then the panel, pick a background from its list, and read the first page's line count or the
 * page colour. Each click is followed by idling the main looper so that work the click posts runs
 * before the next assertion. Persistence is checked by dropping the settings singleton and opening
 * a fresh reader on the same book.
 */
package com.bririvan.writting.view.popupread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.activity.ReadInfoActivity;
import com.bririvan.writting.list.holder.ReadBgHolder;
import com.bririvan.writting.page.animation.BaseAnimation;
import com.bririvan.writting.view.SelfSwitcher;
import com.romangaga.ldccwd.R;

import org.junit.Test;
import org.robolectric.Robolectric;


import app.reader.ReaderSettings;
import app.util.BrightnessHelper;
import storage.NetworkUtils;

public class StylePopupTest extends AppTest {

    /**
     * Runs the tasks queued on the main looper, so views and settings reflect a click before they
     * are read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** The reader opened again in a new process: the settings are read back from storage. */
    private static ReadBookActivity reopenReader() {
        // Without this, the next reader could reuse this process's settings object instead of
        // building a new one.
        ReaderSettings.instance = null;
        return openReader("b1001");
    }

    /** The menu's style button opens the style panel. */
    private static StylePopup openStyle(ReadBookActivity reader) {
        // The style button is reached through the reading menu, so the menu is opened before the
        // button is clicked.
        openMenu(reader);
        click(reader.findViewById(R.id.stylerPopup));
        StylePopup popup = reader.bottomPopup.stylePopup;
        assertEquals(View.VISIBLE, popup.getVisibility());
        return popup;
    }

    private static int linesOnFirstPage(ReadBookActivity reader) {
        // Counts the entries of page 0 of the current chapter held by the page loader, the figure
        // the text-size test compares before and after a change.
        return reader.pageLoader.getCurrentHolder().chapter.pages.get(0).size();
    }

    private static int pageColor(ReadBookActivity reader) {
        // The cast assumes the page background is a plain ColorDrawable.
        return ((ColorDrawable) reader.contentPage.getBackground()).getColor();
    }

    private static void pickBackground(StylePopup popup, int position) {
        RecyclerView list = popup.backgroundList;
        // A RecyclerView creates no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1000);
        // The click goes to the holder's background view, which selects the theme at that list
        // position.
        click(((ReadBgHolder) list.findViewHolderForAdapterPosition(position)).background);
    }

    /** "A+" lays the page out at once in a larger size, so fewer lines fit; the size is kept. */
    @Test
    public void largerTextGivesFewerLinesAndIsKept() {
        ReadBookActivity reader = openReader("b1001");
        // Moves to chapter 2 at position 0, so both line counts come from the same page.
        reader.pageLoader.skipToChapter(2, 0);
        waitForText(reader);
        int lines = linesOnFirstPage(reader);
        StylePopup popup = openStyle(reader);
        // Six presses of A+ must leave the shared settings at size 30.
        for (int i = 0; i < 6; i++) {
            click(popup.findViewById(R.id.addTextSize));
        }
        waitForText(reader);
        assertEquals(30, ReaderSettings.getInstance().textSize);
        assertTrue(linesOnFirstPage(reader) < lines);
        int larger = linesOnFirstPage(reader);

        // The reopened reader lays the same chapter out with the kept size, so its line count must
        // equal the larger-size count taken above.
        ReadBookActivity again = reopenReader();
        again.pageLoader.skipToChapter(2, 0);
        waitForText(again);
        assertEquals(30, again.settings.textSize);
        assertEquals(larger, linesOnFirstPage(again));
    }

    /** A background from the list colours the page and its text and is kept. */
    @Test
    public void backgroundChoiceColoursThePageAndIsKept() {
        ReadBookActivity reader = openReader("b1001");
        // The expected colour comes from the resource for list position 2, the same index the
        // settings must record.
        int green = ContextCompat.getColor(reader, R.color.readbackground3);
        pickBackground(openStyle(reader), 2);
        assertEquals(2, reader.settings.themeIndex);
        assertEquals(green, pageColor(reader));
        assertEquals(green, reader.settings.backgroundColor);
        assertEquals(ContextCompat.getColor(reader, R.color.readtextbackground3), reader.settings.wordColor);

        ReadBookActivity again = reopenReader();
        assertEquals(green, pageColor(again));
        // The restored choice must also be marked in the panel, as the enabled flag of cover entry
        // 2.
        assertTrue(again.bottomPopup.stylePopup.readCovers.get(2).enabled);
    }

    /** Night switches to the dark theme at 10% brightness, here and on other screens; day goes back to the background chosen before. */
    @Test
    public void nightModeOnAndOff() {
        ReadBookActivity reader = openReader("b1001");
        // A background is chosen first so that turning night off can be shown to bring that choice
        // back.
        pickBackground(openStyle(reader), 2);
        click(reader.findViewById(R.id.nightView));
        assertTrue(NetworkUtils.isNightMode());
        // Night replaces the theme index with 5, while the earlier index 2 must survive so that
        // day mode can restore it.
        assertEquals(5, reader.settings.themeIndex);
        assertEquals(ContextCompat.getColor(reader, R.color.readbackground6), pageColor(reader));
        assertEquals(0.1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(View.VISIBLE, reader.bottomPopup.stylePopup.nightLabel.getVisibility());
        // A separate detail screen opened afterwards must start at the same 0.1 brightness.
        Intent detail = new Intent(ApplicationProvider.getApplicationContext(), ReadInfoActivity.class).putExtra("ID", "b1001");
        ReadInfoActivity other = Robolectric.buildActivity(ReadInfoActivity.class, detail).setup().get();
        assertEquals(0.1f, other.getWindow().getAttributes().screenBrightness, 0.001f);

        click(reader.findViewById(R.id.nightView));
        assertFalse(NetworkUtils.isNightMode());
        assertEquals(2, reader.settings.themeIndex);
        assertEquals(ContextCompat.getColor(reader, R.color.readbackground3), pageColor(reader));
        assertEquals(View.VISIBLE, reader.bottomPopup.stylePopup.systemContainer.getVisibility());
    }

    /** Each page-mode button sets the loader's mode, and the reader opens in it again. */
    @Test
    public void eachPageModeIsSelectedAndKept() {
        // Buttons and modes are paired by index: cover, slide, simulation and scroll.
        int[] buttons = {R.id.btnlrcover, R.id.btnlr, R.id.btnreal, R.id.btnupdown};
        BaseAnimation.Mode[] modes = {BaseAnimation.Mode.COVER, BaseAnimation.Mode.SLIDE, BaseAnimation.Mode.SIMULATION, BaseAnimation.Mode.SCROLL};
        for (int i = 0; i < buttons.length; i++) {
            // Each pass opens a fresh reader, so one mode's choice cannot mask a failure to apply
            // the next.
            ReadBookActivity reader = openReader("b1001");
            StylePopup popup = openStyle(reader);
            click(popup.findViewById(buttons[i]));
            assertEquals(modes[i], reader.pageLoader.pageMode);
            assertTrue(((SelfSwitcher) popup.findViewById(buttons[i])).isChecked());

            ReadBookActivity again = reopenReader();
            assertEquals(modes[i], again.pageLoader.pageMode);
            // The stored mode must reach the reopened panel too, as the checked state of the
            // matching SelfSwitcher.
            assertTrue(((SelfSwitcher) again.bottomPopup.stylePopup.findViewById(buttons[i])).isChecked());
        }
    }

    /** Text size stays within 10..40 and line spacing within 1.0..3.0. */
    @Test
    public void textSizeAndSpacingStayWithinBounds() {
        ReadBookActivity reader = openReader("b1001");
        StylePopup popup = openStyle(reader);
        ReaderSettings settings = reader.settings;
        // Twenty presses pass the upper bound, and the extra presses leave the size at 40; forty
        // presses down likewise stop at 10.
        for (int i = 0; i < 20; i++) {
            click(popup.findViewById(R.id.addTextSize));
        }
        assertEquals(40, settings.textSize);
        for (int i = 0; i < 40; i++) {
            click(popup.findViewById(R.id.delTextSize));
        }
        assertEquals(10, settings.textSize);
        // Thirty presses each way must stop at 3.0 and then at 1.0; the float checks allow 0.01
        // for rounding in the steps.
        for (int i = 0; i < 30; i++) {
            click(popup.findViewById(R.id.addLineSpace));
        }
        assertEquals(3.0f, settings.lineSpacing, 0.01f);
        for (int i = 0; i < 30; i++) {
            click(popup.findViewById(R.id.delLineSpace));
        }
        assertEquals(1.0f, settings.lineSpacing, 0.01f);
        // The singleton and the reader's settings object must agree on the clamped size.
        assertEquals(10, ReaderSettings.getInstance().textSize);
    }

    /** A drag on the slider leaves follow-system and sets its level; the check follows the system and back. */
    @Test
    public void followSystemBrightness() {
        ReadBookActivity reader = openReader("b1001");
        StylePopup popup = openStyle(reader);
        assertTrue(reader.settings.isFollowSystem());
        // The shadow exposes the listener the panel registered, so a user drag is played as start,
        // a progress change and stop.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(popup.bright).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(popup.bright);
        popup.bright.setProgress(40);
        drag.onStopTrackingTouch(popup.bright);
        assertFalse(reader.settings.isFollowSystem());
        // Progress 40 gives a window brightness of 0.4, that is the progress divided by 100.
        assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        click(popup.ivCheckOne);
        assertTrue(reader.settings.isFollowSystem());
        assertTrue(popup.ivCheckOne.isSelected());
        // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, which hands brightness back
        // to the system.
        assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        click(popup.ivCheckOne);
        assertFalse(reader.settings.isFollowSystem());
        // Unchecking brings back the manual level of 0.4 left by the drag.
        assertEquals(0.4f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        // following the system again, the reader takes up a level changed while it was away
        click(popup.ivCheckOne);
        float before = reader.getWindow().getAttributes().screenBrightness;
        // The system setting changes while the reader follows it, and a pause and resume must then
        // apply the new level.
        Settings.System.putInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(reader);
        float after = reader.getWindow().getAttributes().screenBrightness;
        assertNotEquals(before, after, 0.001f);
        // The window value is the helper's current level divided by 100, the same scale the slider
        // uses.
        assertEquals(BrightnessHelper.getCurrentBrightnessLevel(reader) / 100f, after, 0.001f);
    }

    /** The guide shows over the first book opened, a tap takes it away, and it doesn't come back. */
    @Test
    public void guideShowsOnlyOnTheFirstOpen() {
        ReadBookActivity reader = openReader("b1001");
        assertEquals(View.VISIBLE, reader.guidePopup.getVisibility());
        // Whether the guide was dismissed outlives the reader, so the reopened reader keeps it
        // hidden.
        click(reader.guidePopup.findViewById(R.id.itemGuide));
        assertEquals(View.GONE, reader.guidePopup.getVisibility());
        assertEquals(View.GONE, reopenReader().guidePopup.getVisibility());
    }
}
