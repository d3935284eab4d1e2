package lifecycle;

/**
 * Cancels the work an observer was subscribed to.
 */
public interface DisposableHandle {
    void dispose();
}
