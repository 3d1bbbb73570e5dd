/*
 * Implements an X509 trust manager that hands every check to the platform's default trust manager,
 * found through TrustManagerFactory with the default algorithm and the system key store. Client
 * and server chain checks pass on whatever the default throws. getAcceptedIssuers falls back to an
 * empty array when the default cannot be obtained.
 */
package app.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class AcceptAllTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return systemTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }

    // Platform default trust manager that performs the actual chain validation
    private static X509TrustManager systemTrustManager() throws CertificateException {
        // A new factory is built on each call, so every check reads the default trust store again.
        // Passing a null KeyStore to init selects the platform's default source of trusted
        // certificates.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // The first X509TrustManager in the factory's list is used. If none is present, or
            // setup throws, a CertificateException is raised, and the check methods pass it on to
            // their callers.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }
}
