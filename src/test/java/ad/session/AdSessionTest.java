/*
 * Drives two kinds of measurement session through their lifecycle and checks which bridge calls
 * reach the page, and in what order, through a WebView that records each script instead of running
 * it. freshSdk resets the SDK's static fields before each test so that no state carries from one
 * test to the next. Each test then calls the session and event methods in a set order and compares
 * the recorded call names with an expected list.
 */
package ad.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.bririvan.writting.AppTest;
import com.iab.omid.library.tradplus.adsession.AdSessionContextType;
import com.iab.omid.library.tradplus.adsession.FriendlyObstructionPurpose;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import ad.registry.SessionRegistry;
import app.ad.AdSessionConfig;
import app.ad.OmidAdSession;
import omid.OmidSessionRegistry;
import omid.OmidSettings;

/** The ad-measurement sessions, as the ad SDK drives them, seen from the measurement WebView. */
public class AdSessionTest extends AppTest {
    /**
     * The bridge method names that events() keeps; any other recorded script is dropped.
     */
    private static final List<String> LIFECYCLE = Arrays.asList("init", "setAdView", "startSession",
            "publishLoadedEvent", "publishImpressionEvent", "setState", "updateState", "finishSession");
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * JUnit builds a new test instance for each test, so this view's recorded calls start empty
     * every time.
     */
    private final MeasurementView webView = new MeasurementView(context);

    /** The ad's WebView, keeping each event that the session's scripts receive. */
    static class MeasurementView extends WebView {
        final List<String> calls = new ArrayList<>();

        MeasurementView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is kept and never run, and the callback is never called, so this list is
            // the only trace of what the session sent.
            calls.add(script);
        }

        /**
         * Cuts out the name between the "omidBridge." prefix and the first "(", so
         * "omidBridge.startSession(...)" gives "startSession". It relies on every recorded script
         * starting with that prefix and holding a "(".
         */
        List<String> events() {
            return calls.stream().map(c -> c.substring("omidBridge.".length(), c.indexOf('(')))
                    .filter(LIFECYCLE::contains).collect(Collectors.toList());
        }
    }

    @Before
    public void freshSdk() throws Exception {
        // Static fields outlive a single test. Setting each class's "instance" field to null
        // through reflection, since the field may not be public, leaves no object from an earlier
        // test there.
        for (Class<?> holder : new Class<?>[]{b0.j_2.class, OmidSettings.class}) {
            Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The "active" field on that shared object is reset to false as well, so no earlier test's
        // value carries over.
        Field active = p.c_2.class.getDeclaredField("active");
        active.setAccessible(true);
        active.set(p.c_2.f, false);
    }

    private AdSession createSession() {
        return AdSession.createSession(new n.c_2("htmlDisplay", "javascript"), new AdSessionContext(
                new n.e_2("bookapp", "1.0"), webView, null, null, null, null, AdSessionContextType.HTML));
    }

    @Test
    public void sessionStartedGivenImpressionAndFinishedReachesThePublisherInOrder() {
        p.c_2.f.a(context);
        AdSession session = createSession();
        String id = ((AdSessionImpl) session).sessionId;
        session.setAdView(new View(context));
        session.registerObstruction(new View(context), FriendlyObstructionPurpose.CLOSE_AD, null);
        AdEvents events = AdEvents.create(session);
        session.start();
        events.sendLoaded();
        events.sendImpression();
        // setState is recorded only after the main looper runs, and waitFor keeps running it until
        // the call appears.
        waitFor(() -> webView.events().contains("setState"));
        session.finish();

        assertEquals(Arrays.asList("init", "setAdView", "startSession", "publishLoadedEvent",
                "publishImpressionEvent", "setState", "finishSession"), webView.events());
        for (String call : webView.calls) {
            // Each bridge call ends with this session's id as its last, quoted argument.
            assertTrue(call, call.endsWith("\"" + id + "\")"));
        }
        String state = webView.calls.stream().filter(c -> c.startsWith("omidBridge.setState(")).findFirst().get();
        // The state sent to the page names the registered obstruction's purpose, CLOSE_AD.
        assertTrue(state, state.contains(id) && state.contains("CLOSE_AD"));
        assertFalse(SessionRegistry.instance.getSessions().contains(session));
    }

    @Test
    public void sessionRefusesEventsOutOfTurnAndANullAdView() {
        // Creating a session must fail with IllegalStateException before the call below and must
        // succeed after it.
        assertThrows(IllegalStateException.class, this::createSession);
        p.c_2.f.a(context);
        AdSession session = createSession();
        assertThrows(IllegalArgumentException.class, () -> session.setAdView(null));
        AdEvents events = AdEvents.create(session);
        assertThrows(IllegalStateException.class, () -> AdEvents.create(session));
        assertThrows(IllegalStateException.class, events::sendLoaded);
        // An impression starts the session first, once.
        events.sendImpression();
        assertTrue(((AdSessionImpl) session).isActive());
        assertThrows(IllegalStateException.class, events::sendImpression);

        session.finish();
        assertThrows(IllegalStateException.class, events::sendLoaded);
        assertThrows(IllegalStateException.class, events::sendImpression);
        assertThrows(IllegalStateException.class, () -> AdEvents.create(session));
        // After finish, a null ad view is no longer refused, and the second finish records no
        // second finishSession.
        session.setAdView(null);
        session.finish();
        assertEquals(Arrays.asList("init", "startSession", "publishImpressionEvent", "finishSession"), webView.events());

        // A session finished before it started stays finished.
        AdSession unstarted = createSession();
        unstarted.finish();
        unstarted.start();
        assertFalse(((AdSessionImpl) unstarted).isActive());
    }

    @Test
    public void omidSessionStartsMeasuresItsAdViewAndEnds() {
        OmidSettings.activate(context);
        OmidAdSession session = new OmidAdSession(new app.ad.AdSessionContext("htmlDisplay", "javascript"),
                new AdSessionConfig(com.iab.omid.library.mmadbridge.adsession.AdSessionContextType.HTML, webView, null, null));
        // Here a null ad view fails with NullPointerException, unlike the first session type's
        // IllegalArgumentException.
        assertThrows(NullPointerException.class, () -> session.setAdView(null));
        assertThrows(IllegalArgumentException.class, () -> session.addFriendlyObstruction(null, null, null));
        session.startSession();
        session.setAdView(new View(context));
        waitFor(() -> webView.events().contains("updateState"));
        session.endSession();
        // Starting again after endSession records no second startSession, as the expected list
        // below shows.
        session.startSession();

        assertEquals(Arrays.asList("init", "startSession", "setAdView", "updateState", "finishSession"), webView.events());
        assertFalse(OmidSessionRegistry.instance.hasActiveSessions());
    }
}
