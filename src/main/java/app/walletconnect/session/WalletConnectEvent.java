/*
 * Abstract root of the session event types; its only member is $stable.
 */
package app.walletconnect.session;

public abstract class WalletConnectEvent {
    public static final int $stable = 0;
}
