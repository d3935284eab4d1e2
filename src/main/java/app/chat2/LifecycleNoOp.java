/*
 * A FeedbackHelper whose release override is empty, so releasing it has no effect.
 */
package app.chat2;

import feedback.FeedbackHelper;

public final class LifecycleNoOp extends FeedbackHelper {
    @Override
    public final void release() {
    }
}
