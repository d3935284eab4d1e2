/*
 * Stateless SessionState subclass used through its one shared INSTANCE.
 */
package app.session;

public final class IdleState extends SessionState {
    public static final IdleState INSTANCE = new IdleState();
}
