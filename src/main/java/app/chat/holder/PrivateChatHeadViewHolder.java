/*
 * Binds a private chat header message. It reads the message's PrivateChatHeadMsgExt, loads its
 * header image into the avatar, attaches a click listener carrying this holder and the message,
 * and shows the nickname in the name text.
 */
package app.chat.holder;

import android.content.Context;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.emoji2.widget.EmojiTextView;

import app.conversation2.ChatEventRouterAlt;
import app.conversation2.ChatMessageBaseHolder;
import app.popup.MultiClickListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import com.garrevex.phonelive.bean.PrivateChatHeadMsgExt;
import image.glide.ImageLoader;
import ui.ButtonItemBinding;

public final class PrivateChatHeadViewHolder extends ChatMessageBaseHolder {
   public final ButtonItemBinding htmlDisplayContent;

   public PrivateChatHeadViewHolder(ButtonItemBinding bBinding, ChatEventRouterAlt mClickListener, ChatEventRouterAlt mLongClickListener) {
      super(bBinding, mClickListener, mLongClickListener);
      this.htmlDisplayContent = bBinding;
   }

   @Override
   public final void bind(ChatMsgEntity message) {
      // The header data comes from message.privateChatHeadExt() and is used without a null check,
      // so the message must carry that extension.
      PrivateChatHeadMsgExt privateChatHead = message.privateChatHeadExt();
      ButtonItemBinding binding = this.htmlDisplayContent;
      Context context = ((LinearLayoutCompat)binding.root).getContext();
      String headerUrl = privateChatHead.getHeaderUrl();
      RoundedImageView avatar = (RoundedImageView)binding.avatarView;
      // Loads the image from headerUrl into the rounded avatar, using the context of the binding's
      // root view.
      ImageLoader.loadUrlDeferred(context, headerUrl, avatar);
      // The listener is built with the value 28, this holder and the bound message, so a click can
      // refer back to the exact message shown.
      avatar.setOnClickListener(new MultiClickListener(28, this, message));
      ((EmojiTextView)binding.nameText).setText(privateChatHead.getNickname());
   }
}
