package publishers;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

/**
 * Stand-in for the OM SDK internals (not served): the publisher of an HTML or JavaScript ad's
 * session, whose measurement scripts run in the ad's own WebView.
 */
public class HtmlSessionPublisher extends AdSessionStatePublisher {
    @SuppressLint("SetJavaScriptEnabled")
    public HtmlSessionPublisher(String sessionId, WebView webView) {
        super(sessionId);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        c(webView);
    }
}
