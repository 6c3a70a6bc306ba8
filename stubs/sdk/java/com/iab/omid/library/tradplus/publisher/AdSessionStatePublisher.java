package com.iab.omid.library.tradplus.publisher;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import ad.session.AdEvents;
import ad.session.AdSessionContext;
import ad.session.AdSessionImpl;
import b0.i_2;

/**
 * Stand-in for the OM SDK internals (not served): hands one session's events on to the
 * measurement scripts in its WebView, through the b0.i_2 bridge.
 */
public abstract class AdSessionStatePublisher {
    /** The session's id; every event carries it last. */
    public final String a;
    /** The session's AdEvents, once created. */
    public AdEvents c;
    private WebView webView;

    public AdSessionStatePublisher(String sessionId) {
        a = sessionId;
    }

    /** The WebView that the measurement scripts run in. */
    public void c(WebView view) {
        webView = view;
    }

    public WebView l() {
        return webView;
    }

    /** Prepares the WebView before the session's first event. */
    public void m() {
    }

    /** The ad view was set or changed. */
    public void a() {
        i_2.a.a(l(), "setAdView", a);
    }

    public void b(float volume) {
        i_2.a.a(l(), "setDeviceVolume", volume, a);
    }

    public void f(Date lastUpdate) {
        i_2.a.a(l(), "setLastUpdate", lastUpdate == null ? null : lastUpdate.getTime(), a);
    }

    public void g(JSONObject loadedData) {
        i_2.a.a(l(), "publishLoadedEvent", loadedData, a);
    }

    public void h(AdSessionImpl session, AdSessionContext context) {
        JSONObject info = new JSONObject();
        try {
            info.put("adSessionType", context.contextType.name().toLowerCase())
                    .put("contentUrl", context.contentUrl)
                    .put("customReferenceData", context.customReferenceData)
                    .put("customReference", context.customReference)
                    .put("partner", context.partner == null ? null : context.partner.name)
                    .put("partnerVersion", context.partner == null ? null : context.partner.version)
                    .put("verificationScripts", context.scriptsById.size());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        i_2.a.a(l(), "startSession", info, a);
    }

    /** The full state of the ad views (app.task.BroadcastTask). */
    public void publishState(String state, long timestamp) {
        i_2.a.a(l(), "setState", state, timestamp, a);
    }

    /** A changed state of the ad views (app.task.SyncTask). */
    public void publishUpdatedState(String state, long timestamp) {
        i_2.a.a(l(), "updateState", state, timestamp, a);
    }

    /** The session is finished: the WebView is let go. */
    public void j() {
        webView = null;
    }
}
