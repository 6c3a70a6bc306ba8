package f0;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.HashSet;

import ad.session.AdSessionImpl;
import ad.state.StateOwner;
import app.task.BroadcastTask;
import app.task.QueuedTask;
import app.task.SyncTask;
import app.task.TaskQueue;
import b0.e_2;

/**
 * Stand-in for the OM SDK internals (not served): while sessions run (from c() on, until j is
 * null), every 200 ms it reads where each started session's ad view and friendly obstructions are
 * on screen, and publishes that state to the sessions through app.task: the whole state first
 * (BroadcastTask), then only when it changed (SyncTask). a holds the tasks still waiting.
 */
public final class a_2 extends StateOwner {
    public static final a_2 h = new a_2();
    public static final Handler i = new Handler(Looper.getMainLooper());
    public static Handler j;
    public static final Runnable l = a_2::tick;
    public final TaskQueue queue = new TaskQueue();
    public final ArrayDeque<QueuedTask> a = queue.pending;
    private boolean first;

    public void c() {
        if (j == null) {
            j = new Handler(Looper.getMainLooper());
            first = true;
            j.post(l);
        }
    }

    private static void tick() {
        if (j != null) {
            h.publish();
            j.postDelayed(l, 200);
        }
    }

    private void publish() {
        HashSet<String> ids = new HashSet<>();
        JSONObject state = new JSONObject();
        try {
            for (AdSessionImpl session : b0.c_2.c.b()) {
                View adView = session.getAdView();
                JSONObject viewState = adView == null ? new JSONObject().put("visible", false) : onScreen(adView);
                JSONArray obstructions = new JSONArray();
                for (e_2 obstruction : session.obstructions.a) {
                    View view = obstruction.a.get();
                    if (view != null) {
                        obstructions.put(onScreen(view).put("purpose", String.valueOf(obstruction.purpose)));
                    }
                }
                ids.add(session.sessionId);
                state.put(session.sessionId, viewState.put("friendlyObstructions", obstructions));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        long now = System.currentTimeMillis();
        queue.enqueue(first ? new BroadcastTask(this, ids, state, now) : new SyncTask(this, ids, state, now));
        first = false;
    }

    /** Where the view is on screen, and whether it is shown. */
    public static JSONObject onScreen(View view) throws JSONException {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return new JSONObject().put("x", xy[0]).put("y", xy[1]).put("width", view.getWidth())
                .put("height", view.getHeight()).put("visible", view.isShown());
    }
}
