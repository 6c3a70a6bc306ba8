/*
 * Shares one stateless verifier with OkHttp. Each check goes to HttpsURLConnection's default
 * verifier, which is looked up again on every call.
 */
package net.ellazo;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PlatformHostnameVerifier implements HostnameVerifier {
    public static final PlatformHostnameVerifier instance = new PlatformHostnameVerifier();

    // Delegates to the platform's default hostname check
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
