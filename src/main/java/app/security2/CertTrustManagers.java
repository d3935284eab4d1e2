/*
 * Builds trust managers that accept only certificates read from the given streams. It loads them
 * into an empty key store of the platform's default type, then initializes a TrustManagerFactory
 * of the default algorithm with that store.
 */
package app.security2;

import kotlin.ResultKt;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public abstract class CertTrustManagers {

    public static final TrustHolder holder = new TrustHolder();

    // Trust managers backed by a key store that holds only the given X.509 certificates;
    // null when no stream is given or loading fails.
    public static TrustManager[] createTrustManagers(InputStream... paths) {
        if (paths.length == 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store, so no system certificates are included.
            trustStore.load(null);
            for (int i = 0; i < paths.length; i++) {
                InputStream is = paths[i];
                // The alias for each entry is the stream's index; for example, three streams give
                // the entries "0", "1" and "2". Each stream is closed after parsing. A close
                // failure is handed to ResultKt.createFailure, and the loop carries on.
                trustStore.setCertificateEntry(String.valueOf(i), certificateFactory.generateCertificate(is));
                try {
                    is.close();
                } catch (IOException e) {
                    ResultKt.createFailure(e);
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e2) {
            ResultKt.createFailure(e2);
            return null;
        }
    }
}
