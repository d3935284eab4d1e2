/*
 * Forwards a click to the owner's onClickItem with the captured conversation, but only when
 * AppUtils.canTriggerNow() allows it.
 */
package app.conversation2;

import android.view.View;

import com.garrevex.phonelive.bean.ConversationEntity;

import app.media.AppUtils;

public final class EntityClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemViewHolder owner;
    public final ConversationEntity conversation;

    public EntityClickListener(ItemViewHolder owner, ConversationEntity conversation, int i) {
        this.kind = i;
        this.owner = owner;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View it) {
        // Both kinds take the same path, so kind does not change behaviour; onClickItem must be
        // non-null or the call throws.
        switch (this.kind) {
            case 0:
                if (AppUtils.canTriggerNow()) {
                    this.owner.onClickItem.invoke(this.conversation);
                }
                break;
            default:
                if (AppUtils.canTriggerNow()) {
                    this.owner.onClickItem.invoke(this.conversation);
                }
                break;
        }
    }
}
