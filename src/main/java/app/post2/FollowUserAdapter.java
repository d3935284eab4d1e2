/*
 * Binds a follow-list row from a SearchUserBean, showing the avatar, nickname, account name, a
 * formatted fan count and a status tag whose label and colour come from the user's attention
 * value. The constructor loads the fans format string once and builds a single ClickHandler of
 * kind 24 for the adapter. Each bind sets a new ClickHandler of kind 25 on the status tag and tags
 * the row and its action view with the user.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.content.Context;
import app.callback.SearchUserCallback;
import android.graphics.Color;
import android.view.ViewGroup;

import com.coorchice.library.SuperTextView;
import com.obrolix.common.bean.SearchUserBean;

import list.BaseViewHolder;
import app.clicks.ClickHandler;
import app.media.AppUtils;
import app.media.LocalizedStrings;
import base.PostAdapter;
import image.glide.ImageLoader;

public final class FollowUserAdapter extends PostAdapter {

    /**
     * Loaded once in the constructor; each bind fills its single argument with
     * AppUtils.formatCount of the user's fan number.
     */
    public final String fansFormat;
    public final ClickHandler followClickListener;
    /** Told of a tapped user row (ClickHandler kind 24). */
    public SearchUserCallback itemClickListener;

    public FollowUserAdapter(Context context) {
        super(context);
        fansFormat = LocalizedStrings.getString(R.string.fans_count);
        followClickListener = new ClickHandler(24, this);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int index) {
        FollowUserViewHolder viewHolder = (FollowUserViewHolder) holder;
        Object[] formatArgs = new Object[1];
        SearchUserBean user = (SearchUserBean) this.items.get(index);
        // Each bind replaces both tags, so a recycled row never keeps the previous user on its
        // views.
        viewHolder.itemView.setTag(user);
        viewHolder.actionView.setTag(user);
        FollowUserAdapter followAdapter = viewHolder.adapter;
        ImageLoader.loadUrl(followAdapter.context, user.getAvatar(), viewHolder.avatarImage);
        viewHolder.titleText.setText(user.getUserNiceName());
        String nameText = LocalizedStrings.getString(R.string.account) + "：" + user.getUserName();
        viewHolder.timeText.setText(nameText);
        formatArgs[0] = AppUtils.formatCount(user.getFans());
        String fansText = String.format(followAdapter.fansFormat, formatArgs);
        viewHolder.scoreText.setText(fansText);
        int attention = user.getAttention();
        SuperTextView statusTag = viewHolder.statusTag;
        // Attention 0 gets the following label in one colour. Any other value gets the mutual or
        // already-following label, picked by isMutualAttention, in a second colour. The same
        // colour goes to both setTextColor and j.
        if (attention == 0) {
            statusTag.setText(R.string.following);
            statusTag.setTextColor(Color.parseColor("#FF5C7ECA"));
            statusTag.j(Color.parseColor("#FF5C7ECA"));
        } else {
            if (user.isMutualAttention()) {
                statusTag.setText(R.string.mutually_following);
            } else {
                statusTag.setText(R.string.already_following);
            }
            statusTag.setTextColor(Color.parseColor("#99626577"));
            statusTag.j(Color.parseColor("#99626577"));
        }
        // A new handler that holds this row's user is set on every bind, replacing the one left by
        // the previous user.
        statusTag.setOnClickListener(new ClickHandler(25, user));
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new FollowUserViewHolder(this, inflater.inflate(R.layout.item_my_terrace, viewGroup, false));
    }
}
