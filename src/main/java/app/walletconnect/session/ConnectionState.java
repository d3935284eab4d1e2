/*
 * Value event that carries one availability flag. Equality, hash and text form all depend only on
 * that flag.
 */
package app.walletconnect.session;

import textinput.RequestFieldReader;

public final class ConnectionState extends WalletConnectEvent {
    public final boolean isAvailable;

    public ConnectionState(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionState)) {
            return false;
        }
        // Example: a new ConnectionState(true) equals another new ConnectionState(true) but not a
        // ConnectionState(false).
        return this.isAvailable == ((ConnectionState) obj).isAvailable;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isAvailable);
    }

    @Override
    public final String toString() {
        return RequestFieldReader.appendField(new StringBuilder("ConnectionState(isAvailable="), this.isAvailable, ")");
    }
}
