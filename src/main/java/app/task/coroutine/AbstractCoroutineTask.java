/*
 * Declares an empty abstract base type with no state or behaviour.
 */
package app.task.coroutine;

public abstract class AbstractCoroutineTask {
}
