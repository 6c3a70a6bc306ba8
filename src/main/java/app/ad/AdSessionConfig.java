package app.ad;

import android.webkit.WebView;

import com.iab.omid.library.mmadbridge.adsession.AdSessionContextType;

import java.util.Map;

/**
 * What one session measures: an HTML or JavaScript ad in its WebView (htmlContent), or a native ad
 * whose verification scripts (resources, by id: their URLs) run on a page of the owner's URL.
 */
public final class AdSessionConfig {
    public final AdSessionContextType contextType;
    public final WebView htmlContent;
    public final String owner;
    public final Map<String, String> resources;

    public AdSessionConfig(AdSessionContextType contextType, WebView htmlContent, String owner, Map<String, String> resources) {
        this.contextType = contextType;
        this.htmlContent = htmlContent;
        this.owner = owner;
        this.resources = resources;
    }
}
