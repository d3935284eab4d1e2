/*
 * Kotlin no-argument callback for a PostCommentDialogView: type 0 resets its comments and any
 * other type invokes its close listener. Both branches return Unit.INSTANCE to satisfy the
 * Function0 contract.
 */
package app.feed2;

import com.obrolix.main.views.PostCommentDialogView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PostCommentDialogAction implements Function0 {
    public final int type;
    public final PostCommentDialogView view;

    public PostCommentDialogAction(PostCommentDialogView postCommentDialogView, int type) {
        this.type = type;
        this.view = postCommentDialogView;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.view.resetComments();
                return Unit.INSTANCE;
            default:
                this.view.closeListener.invoke();
                return Unit.INSTANCE;
        }
    }
}
