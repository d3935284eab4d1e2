/*
 * Delegates X.509 chain checks to the platform's default trust manager, which is looked up on
 * first use and kept in a field. The two check methods throw CertificateException when no default
 * manager can be obtained, while getAcceptedIssuers returns an empty array in that case.
 */
package app.security2;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager used when no certificates were given: checks chains against the system's
 * trusted certificate authorities.
 */
public final class TrustHolder implements X509TrustManager {
    private X509TrustManager system;

    /**
     * Synchronized so that concurrent first checks perform one lookup. A failed lookup leaves the
     * field null, so the next call tries again.
     */
    private synchronized X509TrustManager system() throws CertificateException {
        if (system == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's default trusted
                // certificate authorities.
                factory.init((KeyStore) null);
                // The first X509TrustManager the factory returns is used, and any others are
                // ignored.
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        system = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (Exception e) {
                // Lookup errors are rethrown as the CertificateException that the check methods
                // declare.
                throw new CertificateException(e);
            }
            if (system == null) {
                throw new CertificateException("no system X509TrustManager");
            }
        }
        return system;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        system().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        try {
            return system().getAcceptedIssuers();
        } catch (CertificateException e) {
            // getAcceptedIssuers cannot throw a checked exception, so a failed lookup reports no
            // issuers instead.
            return new X509Certificate[0];
        }
    }
}
