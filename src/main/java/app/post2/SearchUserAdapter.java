/*
 * Lists SearchUserBean rows with an avatar, nickname, fan count and a follow control whose state
 * follows each user's attention value. All binding happens in the payload overload. A full bind
 * with no payload loads the avatar, name and fan count. A bind with a payload, as sent by
 * updateAttention, refreshes only the tags and the follow controls. The viewer's own row hides
 * both follow controls. Every holder shares two SearchUserClickListener instances: kind 0 for
 * follow and kind 1 for the row.
 */
package app.post2;

import com.garrevex.phonelive.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obrolix.common.bean.SearchUserBean;
import com.obrolix.common.custom.MyRadioButton;

import java.util.List;

import list.BaseViewHolder;
import app.popup.MultiClickListener;
import app.media.LocalizedStrings;
import base.PostAdapter;
import app.account.AccountManager;
import image.glide.ImageLoader;
import app.choosevideo.AbsActivity;

public final class SearchUserAdapter extends PostAdapter {

    /**
     * Compared with each row's id to find the viewer's own row. It is read once, so a later change
     * of account is not seen by this adapter.
     */
    public final String currentUserId;
    public final String followingLabel;
    public final SearchUserClickListener itemClickListener;
    public final SearchUserClickListener followClickListener;
    /** Told when a row is tapped; rows do nothing while none is set. */
    public app.callback.SearchUserCallback itemListener;

    public SearchUserAdapter(AbsActivity activity) {
        super(activity);
        currentUserId = AccountManager.getInstance().getUserId();
        followingLabel = LocalizedStrings.getString(R.string.following);
        followClickListener = new SearchUserClickListener(this, 0);
        itemClickListener = new SearchUserClickListener(this, 1);
        // The list's screen hears of row taps when it takes them (FollowActivity, FansActivity).
        if (activity instanceof app.callback.SearchUserCallback) itemListener = (app.callback.SearchUserCallback) activity;
    }

    /**
     * Finds the first non-null row whose id equals targetUserId, stores the new attention value
     * and notifies that position with a payload, so only the tags and the follow controls are
     * rebound. An empty id or no match changes nothing. For example, with data [u1, u2, u3] and
     * target u2, position 1 is updated.
     */
    public final void updateAttention(int newAttention, String targetUserId) {
        if (TextUtils.isEmpty(targetUserId)) return;
        List items = this.data;
        int count = items.size();
        for (int i = 0; i < count; i++) {
            SearchUserBean user = (SearchUserBean) items.get(i);
            if (user != null && targetUserId.equals(user.getId())) {
                user.setAttention(newAttention);
                notifyItemChanged(i, "payload");
                return;
            }
        }
    }

    /**
     * Left empty on purpose; the payload overload below does all of the binding.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int index) {
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int index, List list) {
        // Only the first payload is read, and an empty list means a full bind.
        Object payload = !list.isEmpty() ? list.get(0) : null;
        SearchUserViewHolder viewHolder = (SearchUserViewHolder) holder;
        SearchUserBean user = (SearchUserBean) this.data.get(index);
        viewHolder.itemView.setTag(user);
        viewHolder.followRadio.setTag(user);
        SearchUserAdapter userAdapter = viewHolder.adapter;
        if (payload == null) {
            ImageLoader.loadUrlPosted(userAdapter.context, user.getAvatar(), viewHolder.avatar);
            viewHolder.nickName.setText(user.getUserNiceName());
            // The raw fan integer goes into the format string as it is, with no count formatting.
            String fansText = String.format(LocalizedStrings.getString(R.string.fans_count), Integer.valueOf(user.getFans()));
            viewHolder.fansText.setText(fansText);
        }
        // On the viewer's own row the radio becomes INVISIBLE, which keeps its space, and the
        // action view is removed with GONE.
        if (userAdapter.currentUserId.equals(user.getId())) {
            MyRadioButton followButton = viewHolder.followRadio;
            if (followButton.getVisibility() != View.INVISIBLE) {
                followButton.setVisibility(View.INVISIBLE);
            }
            viewHolder.followAction.setVisibility(View.GONE);
        } else {
            MyRadioButton followButton = viewHolder.followRadio;
            if (followButton.getVisibility() != View.VISIBLE) {
                followButton.setVisibility(View.VISIBLE);
            }
            int attentionStatus = user.getAttention();
            View actionView = viewHolder.followAction;
            // Attention 1 replaces the radio with the action view, which gets a MultiClickListener
            // of kind 12. Any other value shows the radio, resets it and labels it with
            // followingLabel.
            if (attentionStatus == 1) {
                followButton.setVisibility(View.GONE);
                actionView.setVisibility(View.VISIBLE);
                actionView.setOnClickListener(new MultiClickListener(12, viewHolder, user));
            } else {
                followButton.setVisibility(View.VISIBLE);
                actionView.setVisibility(View.GONE);
                followButton.reset();
                followButton.setText(userAdapter.followingLabel);
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return new SearchUserViewHolder(this, inflater.inflate(R.layout.item_fans, viewGroup, false));
    }
}
