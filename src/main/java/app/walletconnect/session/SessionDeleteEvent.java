/*
 * Abstract WalletConnectEvent subtype with no members, used as onSessionDelete's argument type.
 */
package app.walletconnect.session;

public abstract class SessionDeleteEvent extends WalletConnectEvent {
}
