/*
 * A coroutine exception handler registered under the standard handler key and bound to a
 * ScopeOwner; it does nothing with the exception it is given.
 */
package app.coroutines;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ScopeExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ScopeOwner owner;

    public ScopeExceptionHandler(CoroutineExceptionHandler.Key key, ScopeOwner scopeOwner) {
        super(key);
        this.owner = scopeOwner;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(kotlin.coroutines.CoroutineContext coroutineContext, Throwable exception) {
        // Only calls getClass on the owner, which throws a NullPointerException if owner is null.
        this.owner.getClass();
    }
}
