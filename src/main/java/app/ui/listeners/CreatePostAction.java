/*
 * Gives the create-post screen a no-argument callback whose effect depends on the kind passed at
 * construction. Kind 0 closes the activity, 1 saves a draft and exits, 2 discards and exits, and
 * any other value refreshes the image adapter.
 */
package app.ui.listeners;

import com.obrolix.main.activity.CreatePostActivity;

public final class CreatePostAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final CreatePostActivity activity;

    public CreatePostAction(CreatePostActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int i = CreatePostActivity.DEFAULT_MODE;
                this.activity.finish();
                return null;
            case 1:
                CreatePostActivity.saveDraftAndExit(this.activity);
                return null;
            case 2:
                CreatePostActivity.discardAndExit(this.activity);
                return null;
            // Every kind other than 0, 1 and 2, including negative ones, lands here and refreshes
            // the image list.
            default:
                this.activity.imageAdapter.refresh();
                return null;
        }
    }
}
