package scrolling;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewUtils;

/** Java name of the chat list scroll helper (app.views.ViewUtils). */
public final class ScrollHelper {
    private ScrollHelper() {
    }

    /** Scrolls a chat list to its newest message. */
    public static void scrollToBottom(RecyclerView recyclerView) {
        ViewUtils.scrollToBottom(recyclerView);
    }
}
