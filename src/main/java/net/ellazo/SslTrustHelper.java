/*
 * Supplies the SSL socket factory and the trust manager that RetrofitFactory gives to OkHttp. Both
 * rely on the platform's default X509 trust manager.
 */
package net.ellazo;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslTrustHelper {
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            // Any failure in getting or setting up the context comes back as a RuntimeException.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // Each call builds a new trust manager, so the factory and the manager passed next to
            // it in RetrofitFactory are separate instances.
            sslContext.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // The platform's default X509 trust manager, or null if none can be obtained
    public static X509TrustManager createTrustManager() {
        X509TrustManager x509TrustManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // Takes the first X509 manager found; if there is none, null is returned.
                if (manager instanceof X509TrustManager) {
                    x509TrustManager = (X509TrustManager) manager;
                    break;
                }
            }
            return x509TrustManager;
        } catch (Exception unused) {
            return x509TrustManager;
        }
    }
}
