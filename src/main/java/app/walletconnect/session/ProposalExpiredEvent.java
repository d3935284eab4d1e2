package app.walletconnect.session;

/**
 * Event type routed to onProposalExpired.
 */
public abstract class ProposalExpiredEvent extends WalletConnectEvent {
}
