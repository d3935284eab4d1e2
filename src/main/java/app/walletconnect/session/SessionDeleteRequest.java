package app.walletconnect.session;

/**
 * Delete request; routed to onSessionDelete.
 */
public abstract class SessionDeleteRequest extends SessionDeleteEvent {
}
