/*
 * Holds the avatar, check icon, name and fans views of one recommended-user row, looked up once
 * when the holder is created. RecommendAdapter fills them on bind.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import list.BaseViewHolder;

public final class RecommendViewHolder extends BaseViewHolder {
    public final RecommendAdapter adapter;
    public final ImageView avatarView;
    public final ImageView checkIcon;
    public final TextView nameView;
    public final TextView fansView;

    public RecommendViewHolder(RecommendAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.avatarView = itemView.findViewById(R.id.item_avatar);
        this.checkIcon = itemView.findViewById(R.id.item_check);
        this.nameView = itemView.findViewById(R.id.item_user_name);
        this.fansView = itemView.findViewById(R.id.item_fans);
        // The whole row clicks through the adapter's shared handler. Each row's position travels
        // in its item view tag, which is set on every bind.
        itemView.setOnClickListener(adapter.clickListener);
    }
}
