package com.iab.omid.library.mmadbridge.publisher;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import app.ad.AdSessionConfig;
import app.ad.OmidAdSession;
import omid.OmidJsBridge;

/**
 * Stand-in for the OM SDK internals (not served): hands one session's events on to the
 * measurement scripts in its WebView, through omid.OmidJsBridge.
 */
public abstract class AdSessionStatePublisher {
    /** The session's id; every event carries it last. */
    public final String a;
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
        OmidJsBridge.instance.fireEvent(l(), "setAdView", a);
    }

    public void b(float volume) {
        OmidJsBridge.instance.fireEvent(l(), "setDeviceVolume", volume, a);
    }

    public void f(Date lastUpdate) {
        OmidJsBridge.instance.fireEvent(l(), "setLastUpdate", lastUpdate == null ? null : lastUpdate.getTime(), a);
    }

    public void g(OmidAdSession session, AdSessionConfig config) {
        JSONObject info = new JSONObject();
        try {
            info.put("adSessionType", config.contextType.name().toLowerCase()).put("contentUrl", config.owner)
                    .put("verificationScripts", config.resources == null ? 0 : config.resources.size());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        OmidJsBridge.instance.fireEvent(l(), "startSession", info, a);
    }

    /** The session is finished: the WebView is let go. */
    public void j() {
        webView = null;
    }
}
