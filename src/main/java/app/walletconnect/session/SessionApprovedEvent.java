/*
 * Abstract WalletConnectEvent subtype; the dispatcher routes it to onSessionApproved.
 */
package app.walletconnect.session;

public abstract class SessionApprovedEvent extends WalletConnectEvent {
}
