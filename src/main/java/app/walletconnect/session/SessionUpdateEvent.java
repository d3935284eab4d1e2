package app.walletconnect.session;

/**
 * Event type routed to onSessionUpdate.
 */
public abstract class SessionUpdateEvent extends WalletConnectEvent {
}
