package app.walletconnect.session;

/**
 * Event type routed to onSessionRequestResponse.
 */
public abstract class SessionRequestResponseEvent extends WalletConnectEvent {
}
