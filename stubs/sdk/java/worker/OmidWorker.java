package worker;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ad.OmidAdSession;
import omid.FriendlyObstruction;
import omid.OmidJsBridge;
import omid.OmidSessionRegistry;

/**
 * Stand-in for the OM SDK internals (not served): while sessions run (from start() on, until
 * timeoutHandler is null), every 200 ms it reads where each started session's ad view and friendly
 * obstructions are on screen, and when that state changed, publishes it to the sessions
 * ("updateState") from the main thread. tasks holds the publications still waiting.
 */
public final class OmidWorker {
    public static final OmidWorker instance = new OmidWorker();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler timeoutHandler;
    public static final Runnable timeoutRunnable = OmidWorker::tick;
    public final ArrayList<Runnable> tasks = new ArrayList<>();
    /** The state last published, null when none was. */
    public String lastState;

    public void start() {
        if (timeoutHandler == null) {
            timeoutHandler = new Handler(Looper.getMainLooper());
            timeoutHandler.post(timeoutRunnable);
        }
    }

    private static void tick() {
        if (timeoutHandler != null) {
            instance.publish();
            timeoutHandler.postDelayed(timeoutRunnable, 200);
        }
    }

    private void publish() {
        JSONObject state = new JSONObject();
        try {
            for (OmidAdSession session : OmidSessionRegistry.instance.getActiveSessions()) {
                View adView = session.getAdView();
                JSONObject viewState = adView == null ? new JSONObject().put("visible", false)
                        : f0.a_2.onScreen(adView);
                JSONArray obstructions = new JSONArray();
                for (FriendlyObstruction obstruction : session.obstructions.items) {
                    View view = obstruction.view.get();
                    if (view != null) {
                        obstructions.put(f0.a_2.onScreen(view).put("purpose", String.valueOf(obstruction.purpose)));
                    }
                }
                state.put(session.sessionId, viewState.put("friendlyObstructions", obstructions));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        String text = state.toString();
        if (text.equals(lastState)) {
            return;
        }
        lastState = text;
        long timestamp = System.currentTimeMillis();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (tasks.remove(this)) {
                    for (OmidAdSession session : OmidSessionRegistry.instance.getActiveSessions()) {
                        OmidJsBridge.instance.fireEvent(session.publisher.l(), "updateState", text, timestamp,
                                session.publisher.a);
                    }
                }
            }
        };
        tasks.add(task);
        mainHandler.post(task);
    }
}
