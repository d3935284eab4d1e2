/*
 * Abstract WalletConnectEvent subtype without members; the dispatcher has no branch naming it.
 */
package app.walletconnect.session;

public abstract class SessionProposalEvent extends WalletConnectEvent {
}
