/*
 * Forwards a long press on a voice post to the home adapter's click action, passing the post's
 * item view and play button.
 */
package app.post2;

import android.view.View;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final VoicePostHolder voiceHolder;
    public final View itemView;

    public ActionLongClickListener(VoicePostHolder voiceHolder, View itemView, int type) {
        this.type = type;
        this.voiceHolder = voiceHolder;
        this.itemView = itemView;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Every type value falls through to the same branch, so type never changes the result.
        switch (type) {
            case 0:
            case 1:
            case 2:
            default: {
                VoicePostHolder voiceHolder = this.voiceHolder;
                voiceHolder.parent.clickAction.onLongClick(itemView, voiceHolder.playButton);
                // Returning true marks the long press as handled.
                return true;
            }
        }
    }
}
