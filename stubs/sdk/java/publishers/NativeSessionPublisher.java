package publishers;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.Map;

import omid.OmidSettings;

/**
 * Stand-in for the OM SDK internals (not served): the publisher of a native ad's session. It runs
 * the session's verification scripts in a WebView of its own, on a page of the owner's URL.
 */
public class NativeSessionPublisher extends AdSessionStatePublisher {
    private final Map<String, String> scripts;
    private final String owner;

    public NativeSessionPublisher(String sessionId, Map<String, String> scripts, String owner) {
        super(sessionId);
        this.scripts = scripts;
        this.owner = owner;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void m() {
        WebView webView = new WebView(OmidSettings.getInstance().volumeObserver.context);
        webView.getSettings().setJavaScriptEnabled(true);
        StringBuilder page = new StringBuilder("<html><head>");
        for (String url : scripts.values()) {
            page.append("<script src=\"").append(url).append("\"></script>");
        }
        webView.loadDataWithBaseURL(owner, page.append("</head></html>").toString(), "text/html", "UTF-8", null);
        c(webView);
    }
}
