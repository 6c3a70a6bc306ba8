package o;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the OM SDK internals (not served): the properties that a loaded event carries.
 */
public final class b_2 {
    private final Map<String, ?> properties;

    public b_2(Map<String, ?> properties) {
        this.properties = properties;
    }

    public JSONObject a() {
        return new JSONObject(properties);
    }
}
