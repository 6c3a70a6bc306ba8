package d0;

import android.webkit.WebView;

import com.iab.omid.library.tradplus.publisher.AdSessionStatePublisher;

import java.util.Map;

import ad.session.VerificationScript;

/**
 * Stand-in for the OM SDK internals (not served): the publisher of a native ad's session. It runs
 * the session's verification scripts in a WebView of its own, on a page of the content URL.
 */
public class c_2 extends AdSessionStatePublisher {
    private final Map<String, VerificationScript> scripts;
    private final String contentUrl;

    public c_2(String sessionId, Map<String, VerificationScript> scripts, String contentUrl) {
        super(sessionId);
        this.scripts = scripts;
        this.contentUrl = contentUrl;
    }

    @Override
    public void m() {
        WebView webView = new WebView(b0.j_2.b().d.a);
        webView.getSettings().setJavaScriptEnabled(true);
        StringBuilder page = new StringBuilder("<html><head>");
        for (VerificationScript script : scripts.values()) {
            page.append("<script src=\"").append(script.url).append("\"></script>");
        }
        webView.loadDataWithBaseURL(contentUrl, page.append("</head></html>").toString(), "text/html", "UTF-8", null);
        c(webView);
    }
}
