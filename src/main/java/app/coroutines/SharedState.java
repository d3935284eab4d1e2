/*
 * Holds a singleton plus one mutable static ScopeOwner reference shared through the class.
 */
package app.coroutines;

public final class SharedState {
    public static final SharedState instance = new SharedState();
    public static ScopeOwner sharedScope;
}
