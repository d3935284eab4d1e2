package app.walletconnect.session;

/**
 * Event type routed to onSessionRejected.
 */
public abstract class ErrorEvent extends WalletConnectEvent {
}
