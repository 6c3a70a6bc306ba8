package b0;

import android.webkit.WebView;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * Stand-in for the OM SDK internals (not served): the bridge to the measurement scripts in a
 * session's WebView. a(view, "event", args...) runs omidBridge.event(args...) there, each argument
 * as JSON; without a WebView the event goes nowhere.
 */
public final class i_2 {
    public static final i_2 a = new i_2();

    public void a(WebView webView, String event, Object... args) {
        if (webView == null) {
            return;
        }
        String json = new JSONArray(Arrays.asList(args)).toString();
        webView.evaluateJavascript("omidBridge." + event + "(" + json.substring(1, json.length() - 1) + ")", null);
    }
}
