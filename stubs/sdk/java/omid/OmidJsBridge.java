package omid;

import android.webkit.WebView;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * Stand-in for the OM SDK internals (not served): the bridge to the measurement scripts in a
 * session's WebView. fireEvent(view, "event", args...) runs omidBridge.event(args...) there, each
 * argument as JSON; without a WebView the event goes nowhere.
 */
public final class OmidJsBridge {
    public static final OmidJsBridge instance = new OmidJsBridge();

    public void fireEvent(WebView webView, String event, Object... args) {
        if (webView == null) {
            return;
        }
        String json = new JSONArray(Arrays.asList(args)).toString();
        webView.evaluateJavascript("omidBridge." + event + "(" + json.substring(1, json.length() - 1) + ")", null);
    }
}
