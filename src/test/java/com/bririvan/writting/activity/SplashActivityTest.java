/*
 * Tests the splash screen's first-run guide, a later launch, and its policy link. On the first run
 * it checks that the guide shows and that two start-up POSTs reach the stub. It also checks the
 * preferences those calls store, how the gender and script choices register, and that start opens
 * the main screen and finishes the splash. A later launch must hide the guide, restore the earlier
 * choices and send the chosen language with its API calls. The tap helper idles the main looper
 * after each click so the screen's handlers have run.
 */
package com.bririvan.writting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.writting.ui.NetActivity;
import com.romangaga.ldccwd.R;

import org.junit.Test;

import java.time.Duration;

import app.config.AppLanguage;
import prefs.AppPreferences;

public class SplashActivityTest extends AppTest {

    private static void tap(SplashActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first run: the guide's choices are kept, start opens the main screen, and the start's calls were answered and stored. */
    @Test
    public void firstRunWalksTheGuideToMain() {
        SplashActivity splash = (SplashActivity) launch();
        assertEquals(View.VISIBLE, splash.guideItem.getVisibility());
        // The preference and both start-up POSTs are waited for together, because the calls answer
        // asynchronously.
        waitFor(() -> AppPreferences.getInstance().preferences.contains("SWITCH_Good")
                && server.requests.stream().anyMatch(r -> r.startsWith("POST /shebei/zhuce"))
                && server.requests.stream().anyMatch(r -> r.startsWith("POST /pub/diaoyong")));
        // The stored music URL points at the stub server, so it must have come from a start-up
        // answer.
        assertTrue(AppPreferences.getInstance().preferences.getString("KEY_MUSIC_URL", "").startsWith(server.baseUrl()));
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("SWITCH_Good", false));

        tap(splash, R.id.itemGirl);
        tap(splash, R.id.tvTrodition);
        assertTrue(splash.itemGirl.isSelected() && !splash.itemBoy.isSelected());
        // Choosing the traditional-script option sets the app language to "zh_tw".
        assertEquals("zh_tw", AppLanguage.language);
        tap(splash, R.id.startApp);

        next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchSkipsTheGuideAndShowsTheChoices() {
        SplashActivity first = (SplashActivity) launch();
        tap(first, R.id.itemGirl);
        tap(first, R.id.tvChinese);
        tap(first, R.id.startApp);

        // The log is emptied so the next wait sees only requests from the second launch.
        server.requests.clear();
        SplashActivity second = (SplashActivity) launch();
        // The script chosen at the start is the language that the API calls send.
        waitFor(() -> server.requests.stream().anyMatch(r -> r.startsWith("POST /jichu/peizhi?language=zh_cn")));
        assertEquals(View.GONE, second.guideItem.getVisibility());
        assertTrue(second.itemGirl.isSelected());
        assertFalse(second.itemBoy.isSelected());
        assertTrue(second.tvChinese.isSelected());
        assertFalse(second.tvTrodition.isSelected());
        // The clock is advanced 1500 ms before the main screen is expected, since this launch has
        // no start button to tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        next(second, MainActivity.class);
    }

    @Test
    public void policyOpensThePolicyPage() {
        SplashActivity splash = (SplashActivity) launch();
        tap(splash, R.id.tvpolicy);
        Intent intent = shadowOf(splash).peekNextStartedActivity();
        assertEquals(NetActivity.class.getName(), intent.getComponent().getClassName());
        // The policy address travels in the "URL_LINK" extra.
        assertEquals("https://app.example/policy", intent.getStringExtra("URL_LINK"));
        NetActivity page = next(splash, NetActivity.class);
        // The opened page shows the privacy-policy string as its title.
        assertEquals(splash.getString(R.string.app_privacy_policy), page.title.getText().toString());
    }
}
