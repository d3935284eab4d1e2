package app.coroutines;

/** Owner of a coroutine scope whose failures its ScopeExceptionHandler takes. */
public class ScopeOwner {
}
