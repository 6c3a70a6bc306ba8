package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.bririvan.writting.MainActivity;
import com.bririvan.writting.activity.ReadBookActivity;
import com.bririvan.writting.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import prefs.AppPreferences;
import storage.NetworkUtils;

public class AdManagerTest extends AppTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** The user leaves the app for a while and comes back to the main screen: the splash, if the app starts it, shows its ad. */
    private Intent returnAfter(ActivityController<MainActivity> main, Duration away) {
        main.pause().stop();
        assertTrue(AdManager.isInBackground);
        // the time away, as the app's clock sees it: the last interstitial moves that far back
        if (NetworkUtils.getLastInterstitialTime() > 0) {
            NetworkUtils.setLastInterstitialTime(NetworkUtils.getLastInterstitialTime() - away.toMillis());
        }
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the splash went on to is not this return's
        }
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        if (started != null) {
            assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, started).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            splash.pause().stop().destroy();
        }
        return started;
    }

    /**
     * A later launch loads the interstitial; coming back after a minute shows it through the splash, and
     * coming back within a minute of it shows none, even with the next one ready.
     */
    @Test
    public void interstitialOnReturnAtMostOncePerMinute() {
        AppPreferences.getInstance().editor.putBoolean("IsChoose", false).commit();
        ActivityController<SplashActivity> launched = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AdManager.getInstance().interstitial.isReady());
        assertEquals(0, NetworkUtils.getLastInterstitialTime());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(launched.get()).getNextStartedActivity()).setup();
        launched.pause().stop().destroy();

        assertTrue(returnAfter(main, Duration.ofMinutes(2)) != null);
        long shown = NetworkUtils.getLastInterstitialTime();
        assertEquals(System.currentTimeMillis(), shown, 3000);
        assertNull(AdManager.getInstance().interstitial);

        // back within the minute: the next one loads, and a later return in the minute still shows nothing
        assertNull(returnAfter(main, Duration.ofSeconds(20)));
        assertTrue(AdManager.getInstance().interstitial.isReady());
        assertNull(returnAfter(main, Duration.ofSeconds(20)));
        assertTrue(AdManager.getInstance().interstitial.isReady());

        assertTrue(returnAfter(main, Duration.ofSeconds(30)) != null);
        assertEquals(System.currentTimeMillis(), NetworkUtils.getLastInterstitialTime(), 3000);
    }

    /** The reader shows its banner once loaded; a tap on it is counted as an ad click. */
    @Test
    public void readerShowsTheBannerAndCountsItsClicks() {
        ReadBookActivity reader = openReader("b1001");
        assertEquals(View.VISIBLE, reader.banner.getVisibility());
        assertEquals(reader.bannerAd, reader.banner.getChildAt(0));
        reader.bannerAd.performClick();
        assertEquals(1, AdManager.getInstance().clickCount);
    }
}
