/*
 * Abstract WalletConnectEvent subtype; the dispatcher routes it to onSIWEAuthenticationResponse.
 */
package app.walletconnect.session;

public abstract class SiweAuthResponseEvent extends WalletConnectEvent {
}
