package b0;

import android.webkit.WebView;

import omid.OmidJsBridge;

/**
 * Stand-in for the OM SDK internals (not served): the bridge to the measurement scripts in a
 * session's WebView. a(view, "event", args...) is OmidJsBridge's fireEvent.
 */
public final class i_2 {
    public static final i_2 a = new i_2();

    public void a(WebView webView, String event, Object... args) {
        OmidJsBridge.instance.fireEvent(webView, event, args);
    }
}
