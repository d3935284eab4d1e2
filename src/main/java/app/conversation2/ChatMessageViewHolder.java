/*
 * Binds the parts shared by every chat message row in a fixed order: sender avatar, group sender
 * header, message content through the subclass's bindContent, then the timestamp. One test recurs
 * throughout: bubble style Single or Head, or the avatar switched off. It decides whether this row
 * shows the sender's avatar, nickname and owner badge, and whether it keeps its time container.
 * Subclasses supply the required views; optional views default to null and are skipped.
 */
package app.conversation2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevex.phonelive.bean.BgStyle;
import com.garrevex.phonelive.bean.ChatMsgEntity;

import kotlin.jvm.functions.Function1;
import image.glide.ImageLoader;
import androidx.viewbinding.ViewBinding;
import app.popup.MultiClickListener;
import app.post2.ItemLongClickListener;

/**
 * {@code ChatMessageViewHolder} 是聊天消息 ViewHolder 的抽象父类。
 * 
 * 它在 {@code bind} 中统一处理头像、群内发送者昵称、群主标识和时间戳的显示，
 * 并把消息内容的绑定交给子类实现的 {@code bindContent}。
 * 子类可以覆盖各个视图方法，以及 {@code isAvatarEnabled} 来决定是否合并显示头像。
 */
public abstract class ChatMessageViewHolder extends ChatMessageBaseHolder {
    public final ViewBinding binding;

    /**
     * Always true here, so with the default isAvatarEnabled the style test in bind depends on
     * bubble style alone; only an override can change that.
     */
    public final boolean avatarEnabled;

    public ChatMessageViewHolder(ViewBinding binding, Function1 onItemClick, Function1 onItemLongClick) {
        super(binding, onItemClick, onItemLongClick);
        this.binding = binding;
        this.avatarEnabled = true;
    }

    public abstract void bindContent(ChatMsgEntity chatEntity);

    public abstract TextView timeView();

    public abstract ImageView avatarView();

    public abstract View timeContainer();

    /**
     * A null return means the layout lacks this view; bind checks each optional view for null
     * before using it.
     */
    public TextView nicknameView() {
        return null;
    }

    public View groupInfoView() {
        return null;
    }

    public View groupOwnerView() {
        return null;
    }

    public boolean isAvatarEnabled() {
        return avatarEnabled;
    }

    @Override
    public void bind(ChatMsgEntity chatEntity) {
        // 显示消息发送者头像
        if (chatEntity.getBgStyle() == BgStyle.Single || chatEntity.getBgStyle() == BgStyle.Head || !isAvatarEnabled()) {
            avatarView().setVisibility(View.VISIBLE);
            // Listeners are rebuilt on every bind with the current entity, so a recycled holder
            // never reports the message it showed before.
            avatarView().setOnClickListener(new MultiClickListener(17, this, chatEntity));
            avatarView().setOnLongClickListener(new ItemLongClickListener(2, this, chatEntity));
            ImageLoader.loadUrlDeferred(binding.getRoot().getContext(), chatEntity.getAvatar(), avatarView());
        } else {
            //占位
            avatarView().setVisibility(View.INVISIBLE);
        }

        // 显示群内发送者昵称和群主标识
        if (chatEntity.getGroupId().isEmpty()) {
            // getGroupId() must not be null here, as isEmpty is called on it; an empty id means a
            // one-to-one chat and hides the header.
            View groupInfoView = groupInfoView();
            if (groupInfoView != null) {
                groupInfoView.setVisibility(View.GONE);
            }
        } else if (chatEntity.getBgStyle() == BgStyle.Single || chatEntity.getBgStyle() == BgStyle.Head || !isAvatarEnabled()) {
            View groupInfoView = groupInfoView();
            if (groupInfoView != null) {
                groupInfoView.setVisibility(View.VISIBLE);
            }

            TextView nicknameView = nicknameView();
            if (nicknameView != null) {
                nicknameView.setText(chatEntity.getSenderNickname());
            }

            if (chatEntity.isGroupOwner()) {
                View groupOwnerView = groupOwnerView();
                if (groupOwnerView != null) {
                    groupOwnerView.setVisibility(View.VISIBLE);
                }
            } else {
                View groupOwnerView = groupOwnerView();
                if (groupOwnerView != null) {
                    // INVISIBLE keeps the badge's layout space, unlike GONE.
                    groupOwnerView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            View groupInfoView = groupInfoView();
            if (groupInfoView != null) {
                groupInfoView.setVisibility(View.GONE);
            }
        }

        bindContent(chatEntity);

        // 有时间文字时显示消息发送时间
        if (chatEntity.getShowTimeStr().length() > 0) {
            timeView().setText(chatEntity.getShowTimeStr());
            timeView().setVisibility(View.VISIBLE);
            timeContainer().setVisibility(View.VISIBLE);
        } else {
            timeView().setVisibility(View.GONE);
            timeContainer().setVisibility(View.GONE);
        }

        // Runs after the time block, so it can undo the GONE set above; a Head-style message with
        // empty time text ends with a hidden time view inside a visible container.
        if (chatEntity.getBgStyle() == BgStyle.Single || chatEntity.getBgStyle() == BgStyle.Head || !isAvatarEnabled()) {
            timeContainer().setVisibility(View.VISIBLE);
        }
    }
}
