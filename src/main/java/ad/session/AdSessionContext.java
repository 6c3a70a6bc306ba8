/*
 * Holds the final inputs of one ad session: partner, web view, content URL, context type, two
 * optional custom reference strings and the verification scripts. The scripts are kept twice: in
 * order in a list, and in a map under freshly made random UUID keys. AdSessionImpl passes an
 * unmodifiable view of that map to its non-web publisher.
 */
package ad.session;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.iab.omid.library.tradplus.adsession.AdSessionContextType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AdSessionContext {

    public final String contentUrl;
    public final AdSessionContextType contextType;

    @Nullable
    public final String customReference;

    @Nullable
    public final String customReferenceData;
    public final n.e_2 partner;
    public final List<VerificationScript> verificationScripts = new ArrayList<>();

    public final WebView webView;
    public final Map<String, VerificationScript> scriptsById = new HashMap<>();

    public AdSessionContext(n.e_2 partner, WebView webView, String contentUrl, List<VerificationScript> scripts, @Nullable String customReferenceData, @Nullable String customReference, AdSessionContextType contextType) {
        this.partner = partner;
        this.webView = webView;
        this.contentUrl = contentUrl;
        this.contextType = contextType;

        // A null script list leaves both collections empty. Duplicate scripts still get distinct
        // map keys, because each entry gets a new UUID.
        if (scripts != null) {
            verificationScripts.addAll(scripts);
            for (VerificationScript script : scripts) {
                scriptsById.put(UUID.randomUUID().toString(), script);
            }
        }

        this.customReferenceData = customReferenceData;
        this.customReference = customReference;
    }
}
