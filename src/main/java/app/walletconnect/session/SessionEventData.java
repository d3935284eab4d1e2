package app.walletconnect.session;

/**
 * Session event data; routed to onSessionEvent.
 */
public abstract class SessionEventData extends WalletConnectEvent {
}
