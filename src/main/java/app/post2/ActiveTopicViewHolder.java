/*
 * Finds the views of one active-topic row and attaches the adapter's shared click listener to both
 * the whole row and its more button; the adapter fills the views and tags both clickable views
 * with the bean on bind.
 */
package app.post2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrolix.main.R;

import list.BaseViewHolder;

public final class ActiveTopicViewHolder extends BaseViewHolder {
    public final ActiveTopicAdapter adapter;
    public final ImageView avatarImage;
    public final TextView fansText;
    public final View moreButton;
    public final TextView nameText;
    public final TextView ownerTag;

    public ActiveTopicViewHolder(ActiveTopicAdapter activeTopicAdapter, View view) {
        super(view);
        this.adapter = activeTopicAdapter;
        this.avatarImage = (ImageView) view.findViewById(R.id.avatarImage);
        // The topic name goes into the layout's titleText view.
        this.nameText = (TextView) view.findViewById(R.id.titleText);
        this.fansText = (TextView) view.findViewById(R.id.fansText);
        this.moreButton = view.findViewById(R.id.moreButton);
        this.ownerTag = (TextView) view.findViewById(R.id.ownerTag);
        // One listener instance serves both the more button and the row itself.
        this.moreButton.setOnClickListener(activeTopicAdapter.itemClickListener);
        view.setOnClickListener(activeTopicAdapter.itemClickListener);
    }
}
