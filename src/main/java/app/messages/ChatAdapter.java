/*
 * Binds contact-notification rows (ImMsgBean items) into ChatViewHolder rows inflated from
 * item_contact. Each bind tags the avatar, the row and the more-button with the bean, so the
 * shared click listeners can read it back later. The item's type picks a label, and unknown
 * combinations switch the holder into its loading-only layout. Two listeners are created once per
 * adapter and shared by every row. One opens the sender's profile; the other requests dynamic info
 * for the tapped item.
 */
package app.messages;

import list.BaseViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import app.media.EmojiSpans;
import app.media.LocalizedStrings;

import com.garrevex.phonelive.R;
import com.garrevex.phonelive.bean.ImMsgBean;

import image.glide.ImageLoader;

import base.PostAdapter;

public final class ChatAdapter extends PostAdapter {
    /**
     * Type 0 listener. It reads the bean from the R.id.avatar tag and opens the sender's home
     * page.
     */
    public final ChatItemClickListener profileClickListener = new ChatItemClickListener(this, 0);
    /**
     * Type 1 listener. Row and more-button taps reach it only through ExpandClickListener.
     */
    public final ChatItemClickListener thumbClickListener = new ChatItemClickListener(this, 1);
    public final String systemLabel = LocalizedStrings.getString(R.string.contact_system);

    public ChatAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        ChatViewHolder chatViewHolder = (ChatViewHolder) baseViewHolder;
        ImMsgBean imMsgBean = (ImMsgBean) this.items.get(i);
        // The keyed tag feeds profileClickListener, while the plain tags on itemView and moreView
        // feed thumbClickListener.
        chatViewHolder.avatarView.setTag(R.id.avatar, imMsgBean);
        chatViewHolder.itemView.setTag(imMsgBean);
        chatViewHolder.moreView.setTag(imMsgBean);
        String userName = imMsgBean.getUserName();
        chatViewHolder.nameText.setText(userName);
        TextView textView = chatViewHolder.typeText;
        // Every view is shown and loadingView hidden first, because a recycled holder may still
        // carry resetVisibility's state from an earlier row.
        textView.setVisibility(0);
        chatViewHolder.dateText.setVisibility(0);
        chatViewHolder.thumbView.setVisibility(0);
        chatViewHolder.parentText.setVisibility(0);
        chatViewHolder.parentLayout.setVisibility(0);
        chatViewHolder.contentText.setVisibility(0);
        chatViewHolder.divider.setVisibility(0);
        chatViewHolder.loadingView.setVisibility(8);
        // Empty or null parent content hides the quoted block. Visibility is changed only when it
        // differs from the wanted value.
        if (TextUtils.isEmpty(imMsgBean.getParentContent())) {
            if (chatViewHolder.parentLayout.getVisibility() != 8) {
                chatViewHolder.parentLayout.setVisibility(8);
            }
        } else {
            if (chatViewHolder.parentLayout.getVisibility() != 0) {
                chatViewHolder.parentLayout.setVisibility(0);
            }
            chatViewHolder.parentText.setText(EmojiSpans.replaceEmojiTags(imMsgBean.getParentContent()));
        }
        // Type 0 is a system message and type 2 takes the attent label. Type 1 needs source 1 or 2
        // for its label. For example, type 1 with source 3, or type 5, falls to resetVisibility,
        // which leaves loadingView showing, so later row taps are ignored.
        if (imMsgBean.getType() == 0) {
            textView.setText(this.systemLabel);
        } else if (imMsgBean.getType() == 1) {
            if (imMsgBean.getSource() == 1) {
                textView.setText(LocalizedStrings.getString(R.string.contact_comment_like));
            } else if (imMsgBean.getSource() == 2) {
                textView.setText(LocalizedStrings.getString(R.string.contact_attent_like));
            } else {
                chatViewHolder.resetVisibility();
            }
        } else if (imMsgBean.getType() == 2) {
            textView.setText(LocalizedStrings.getString(R.string.contact_attent));
        } else {
            chatViewHolder.resetVisibility();
        }
        chatViewHolder.dateText.setText(imMsgBean.getAddTime());
        ImageLoader.loadUrl(chatViewHolder.adapter.context, imMsgBean.getAvatar(), chatViewHolder.avatarView);
        // The thumbnail falls back from thumb to video thumb. With neither, the drawable is
        // cleared so a recycled row shows no stale image.
        if (!TextUtils.isEmpty(imMsgBean.getThumb())) {
            ImageLoader.loadUrl(chatViewHolder.adapter.context, imMsgBean.getThumb(), chatViewHolder.thumbView);
        } else if (!TextUtils.isEmpty(imMsgBean.getVideoThumb())) {
            ImageLoader.loadUrl(chatViewHolder.adapter.context, imMsgBean.getVideoThumb(), chatViewHolder.thumbView);
        } else {
            chatViewHolder.thumbView.setImageDrawable(null);
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets the list attach the inflated row itself.
        return new ChatViewHolder(this, this.inflater.inflate(R.layout.item_contact, viewGroup, false));
    }
}
