package d0;

import com.iab.omid.library.tradplus.publisher.AdSessionStatePublisher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.session.VerificationScript;
import publishers.NativeSessionPublisher;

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
        List<String> urls = new ArrayList<>();
        for (VerificationScript script : scripts.values()) {
            urls.add(String.valueOf(script.url));
        }
        c(NativeSessionPublisher.scriptPage(b0.j_2.b().d.a, urls, contentUrl));
    }
}
