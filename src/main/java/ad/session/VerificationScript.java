/*
 * Value holding one verification script's vendor key, script URL and parameter string in final
 * fields, as listed in an AdSessionContext.
 */
package ad.session;

import java.net.URL;

public final class VerificationScript {

    public final String vendorKey;
    public final URL url;
    public final String parameters;

    public VerificationScript(String vendorKey, URL url, String parameters) {
        this.vendorKey = vendorKey;
        this.url = url;
        this.parameters = parameters;
    }
}
