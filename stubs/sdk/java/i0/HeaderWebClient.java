package i0;

import android.webkit.WebView;

import java.util.Map;

import net.ellazo.TypedHolder;

/**
 * Part of the stand-in for AgentWeb (not served), under the name the app's code uses: loads a URL
 * into the web view with the headers kept for its base URL.
 */
public class HeaderWebClient {
    public final WebView webView;
    /** The header maps, by base URL (a type 1 holder). */
    public final TypedHolder headers = new TypedHolder(1);

    public HeaderWebClient(WebView webView) {
        this.webView = webView;
    }

    public void loadUrl(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }
}
