package config;

/**
 * The HTTP DNS account: id, secret key for request signatures and the optional temporary key.
 */
public final class HttpDnsConfig {
    public volatile String accountId;
    public volatile String secretKey;
    public volatile boolean temporaryAuthentication;
    public volatile long temporaryKeyTimeStamp;

    public String getHttpdnsAccountID() {
        return accountId;
    }

    public String getHttpdnsSecretKey() {
        return secretKey;
    }

    public boolean isTemporaryAuthentication() {
        return temporaryAuthentication;
    }

    public long getHttpdnsTemporaryKeyTimeStamp() {
        return temporaryKeyTimeStamp;
    }
}
