/*
 * Ad session state publisher built around a WebView; it turns JavaScript on in the view if it is
 * off, then passes the view to the inherited c method.
 */
package app.webad;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.iab.omid.library.tradplus.publisher.AdSessionStatePublisher;

public class WebAdSession extends AdSessionStatePublisher {

    @SuppressLint("SetJavaScriptEnabled")
    public WebAdSession(String str, WebView webView) {
        super(str);
        // A null view skips enabling JavaScript but is still passed to c.
        if (!(webView == null || webView.getSettings().getJavaScriptEnabled())) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        c(webView);
    }
}
