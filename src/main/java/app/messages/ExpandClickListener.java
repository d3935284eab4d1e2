/*
 * Wraps taps on the row and more-button of one ChatViewHolder and hands them to the adapter's
 * shared thumbClickListener. That listener reads the bean from the tapped view's own tag.
 */
package app.messages;

import android.view.View;

public final class ExpandClickListener implements View.OnClickListener {
    public final int type;
    public final ChatViewHolder holder;

    public ExpandClickListener(ChatViewHolder chatViewHolder, int i) {
        this.type = i;
        this.holder = chatViewHolder;
    }

    // Clicks are forwarded only while the loading view is gone.
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // 8 is GONE. A row left in the loading state by resetVisibility has loadingView
                // VISIBLE, so the tap is dropped.
                if (this.holder.loadingView.getVisibility() == 8) {
                    this.holder.adapter.thumbClickListener.onClick(view);
                    return;
                }
                return;
            default:
                if (this.holder.loadingView.getVisibility() == 8) {
                    this.holder.adapter.thumbClickListener.onClick(view);
                    return;
                }
                return;
        }
    }
}
