/*
 * Abstract WalletConnectEvent subtype, extended by SessionSettleEvent and by SessionUpdateNotice.
 */
package app.walletconnect.session;

public abstract class SessionLifecycleEvent extends WalletConnectEvent {
}
