/*
 * Holds a user row for a ConversationStore list. The avatar, name and badge views are found once
 * by resource id in the constructor, so later binding reuses them.
 */
package app.post2;

import list.BaseViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class UserViewHolder extends BaseViewHolder {

    public final ConversationStore adapter;
    public final ImageView avatarView;
    public final ImageView badgeView;
    public final TextView nameView;

    public UserViewHolder(ConversationStore adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.avatarView = itemView.findViewById(2131362471);
        this.nameView = itemView.findViewById(2131362998);
        this.badgeView = itemView.findViewById(2131362477);
    }
}
