package app.ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The kind of creative and who reports its impression; getScript() is what the session's "init"
 * event carries.
 */
public final class AdSessionContext {
    public final String creativeType;
    public final String impressionOwner;

    public AdSessionContext(String creativeType, String impressionOwner) {
        this.creativeType = creativeType;
        this.impressionOwner = impressionOwner;
    }

    public JSONObject getScript() {
        try {
            return new JSONObject().put("creativeType", creativeType).put("impressionOwner", impressionOwner);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
