package app.walletconnect.session;

/**
 * Event type routed to onSessionExtend.
 */
public abstract class SessionExtendEvent extends WalletConnectEvent {
}
