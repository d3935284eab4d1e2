/*
 * Binds a list of ActiveTopicBean items into rows built by ActiveTopicViewHolder, showing an
 * avatar, a name, a line with formatted fans and concat counts, and an optional owner label. Each
 * row and its more button carry the bound bean as a tag. One ClickHandler, created in the
 * constructor, serves both, so a tap can be traced back to its topic. The owner label appears only
 * when showOwnerTag is on and the topic's uid equals the signed-in account's uid.
 */
package app.post2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrolix.common.bean.ActiveTopicBean;
import com.obrolix.main.R;

import list.BaseViewHolder;
import app.account.AccountManager;
import base.PostAdapter;
import app.clicks.ClickHandler;
import image.glide.ImageLoader;
import app.media.AppUtils;
import app.media.LocalizedStrings;

public final class ActiveTopicAdapter extends PostAdapter {
    public final ClickHandler itemClickListener;
    /**
     * When true, rows whose uid matches the current account show the owner label; it defaults to
     * false.
     */
    public boolean showOwnerTag;
    /** Hears a tapped topic (ClickHandler kind 14 hands it on). */
    public app.callback.SearchUserCallback clickAction;

    public ActiveTopicAdapter(Context context) {
        super(context);
        this.itemClickListener = new ClickHandler(14, this);
    }

    @Override 
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        ActiveTopicViewHolder activeTopicViewHolder = (ActiveTopicViewHolder) baseViewHolder;
        ActiveTopicBean activeTopicBean = (ActiveTopicBean) this.items.get(i);
        ActiveTopicAdapter activeTopicAdapter = activeTopicViewHolder.adapter;
        ImageLoader.loadUrl(activeTopicAdapter.context, activeTopicBean.getThumb(), activeTopicViewHolder.avatarImage);
        activeTopicViewHolder.nameText.setText(activeTopicBean.getName());
        // getFansNum returns a string that goes through Integer.parseInt, so an empty or
        // non-numeric value throws NumberFormatException during bind.
        activeTopicViewHolder.fansText.setText(LocalizedStrings.getFormattedString(R.string.user_info_follower, AppUtils.formatCount(Integer.parseInt(activeTopicBean.getFansNum())), AppUtils.formatCount(activeTopicBean.getConcatNum())));
        // The tags let the shared click handler read which topic was tapped; they are set on every
        // bind because holders are recycled.
        activeTopicViewHolder.itemView.setTag(activeTopicBean);
        activeTopicViewHolder.moreButton.setTag(activeTopicBean);
        boolean equals = activeTopicBean.getUid().equals(AccountManager.getInstance().getUid());
        TextView textView = activeTopicViewHolder.ownerTag;
        // Both branches set visibility, so a recycled holder never keeps the label from an earlier
        // row; 0 is VISIBLE and 8 is GONE.
        if (equals && activeTopicAdapter.showOwnerTag) {
            textView.setVisibility(0);
            textView.setText(LocalizedStrings.getString(R.string.owner));
        } else {
            textView.setVisibility(8);
        }
    }

    @Override 
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder's constructor attaches this adapter's itemClickListener, so that listener
        // must exist first, which the constructor ensures.
        return new ActiveTopicViewHolder(this, this.inflater.inflate(R.layout.view_active_topic, viewGroup, false));
    }
}
