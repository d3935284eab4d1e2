/*
 * Abstract WalletConnectEvent subtype; the dispatcher routes it to onSessionAuthenticateResponse.
 */
package app.walletconnect.session;

public abstract class SessionAuthenticateResponseEvent extends WalletConnectEvent {
}
