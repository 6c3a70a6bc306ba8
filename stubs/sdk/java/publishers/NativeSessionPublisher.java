package publishers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.publisher.AdSessionStatePublisher;

import java.util.Collection;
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

    @Override
    public void m() {
        c(scriptPage(OmidSettings.getInstance().volumeObserver.context, scripts.values(), owner));
    }

    /** A WebView of its own, on a page of baseUrl that loads each script URL. */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebView scriptPage(Context context, Collection<String> urls, String baseUrl) {
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        StringBuilder page = new StringBuilder("<html><head>");
        for (String url : urls) {
            page.append("<script src=\"").append(url).append("\"></script>");
        }
        webView.loadDataWithBaseURL(baseUrl, page.append("</head></html>").toString(), "text/html", "UTF-8", null);
        return webView;
    }
}
