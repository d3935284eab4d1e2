package app.walletconnect.session;

/**
 * Session event notice; routed to onSessionEvent.
 */
public abstract class SessionEventNotice extends WalletConnectEvent {
}
