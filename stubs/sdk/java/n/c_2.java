package n;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the OM SDK internals (not served): a session's configuration, the kind of creative
 * and who reports its impression; e() is what the session's "init" event carries.
 */
public final class c_2 {
    public final String creativeType;
    public final String impressionOwner;

    public c_2(String creativeType, String impressionOwner) {
        this.creativeType = creativeType;
        this.impressionOwner = impressionOwner;
    }

    public JSONObject e() {
        try {
            return new JSONObject().put("creativeType", creativeType).put("impressionOwner", impressionOwner);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
