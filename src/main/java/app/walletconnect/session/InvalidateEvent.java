package app.walletconnect.session;

/**
 * Event type routed to onError.
 */
public abstract class InvalidateEvent extends WalletConnectEvent {
}
