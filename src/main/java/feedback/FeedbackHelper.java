package feedback;

/**
 * A helper that holds something until it is released; each kind says what releasing frees.
 */
public abstract class FeedbackHelper {
    public abstract void release();
}
