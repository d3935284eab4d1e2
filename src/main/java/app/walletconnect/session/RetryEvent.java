package app.walletconnect.session;

/**
 * Event telling that a relay request should be retried; passed on with the error events.
 */
public abstract class RetryEvent extends WalletConnectEvent {
}
