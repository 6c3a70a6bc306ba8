package ad.util;

import org.json.JSONObject;

/**
 * Stand-in for the OM SDK internals (not served): JSON helpers.
 */
public final class JsonUtils {
    /** Whether both are null or hold the same content. */
    public static boolean isEqual(JSONObject a, JSONObject b) {
        return a == null ? b == null : b != null && a.toString().equals(b.toString());
    }
}
