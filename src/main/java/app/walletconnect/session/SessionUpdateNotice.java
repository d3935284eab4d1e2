/*
 * Abstract SessionLifecycleEvent subtype that declares no members of its own.
 */
package app.walletconnect.session;

public abstract class SessionUpdateNotice extends SessionLifecycleEvent {
}
