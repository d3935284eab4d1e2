package app.walletconnect.session;

/**
 * Event type routed to onRequestExpired.
 */
public abstract class RequestExpiredEvent extends WalletConnectEvent {
}
