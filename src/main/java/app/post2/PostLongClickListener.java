/*
 * Forwards a long press on a text post to the home adapter's click action, passing the row's item
 * view and the holder's action view.
 */
package app.post2;

import android.view.View;

public final class PostLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final TextPostViewHolder postHolder;
    public final View itemView;

    public PostLongClickListener(TextPostViewHolder postHolder, View itemView, int type) {
        this.type = type;
        this.postHolder = postHolder;
        this.itemView = itemView;
    }

    @Override
    public final boolean onLongClick(View v) {
        // TextPostViewHolder gives type 0 to the whole row and type 1 to the text view. Both
        // branches make the same call, so which view was pressed does not change the result. Each
        // returns true to mark the press as handled.
        switch (type) {
            case 0: {
                TextPostViewHolder postHolder = this.postHolder;
                postHolder.parent.clickAction.onLongClick(itemView, postHolder.actionView);
                return true;
            }
            default: {
                TextPostViewHolder postHolder = this.postHolder;
                postHolder.parent.clickAction.onLongClick(itemView, postHolder.actionView);
                return true;
            }
        }
    }
}
