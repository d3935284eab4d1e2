/*
 * Holds the views of an image chat item for the shared chat message holder. The constructor takes
 * the avatar, name text and time layout out of the binding and passes two EntityAction instances
 * to the base. The overrides hand these views back to the base class.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.conversation2.ChatMessageViewHolder;
import app.model.EntityAction;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garrevex.phonelive.bean.ChatMsgEntity;
import databinding.ImageChatBinding;

public final class ImageChatViewHolder extends ChatMessageViewHolder {
   public final ImageView avatar;
   public final TextView nameView;
   public final View timeView;

   public ImageChatViewHolder(ImageChatBinding binding) {
      // The two EntityAction objects become the base class's click and long-click handlers, in
      // that order, as the base constructor receives them.
      super(binding, new EntityAction(19), new EntityAction(20));
      RoundedImageView avatarImage = binding.avatarImage;
      this.avatar = avatarImage;
      AppCompatTextView nameText = binding.nameText;
      this.nameView = nameText;
      View timeLayout = binding.timeLayout;
      this.timeView = timeLayout;
   }

   /**
    * Content binding only hides statusView: 8 is View.GONE, so the view also takes no layout
    * space.
    */
   @Override
   public final void bindContent(ChatMsgEntity msg) {
      ((ImageChatBinding)this.binding).statusView.setVisibility(8);
   }

   @Override
   public final ImageView avatarView() {
      return this.avatar;
   }

   /**
    * Returns false for every message, so this holder reports the avatar as disabled.
    */
   @Override
   public final boolean isAvatarEnabled() {
      return false;
   }

   /**
    * The TextView returned here is the name text taken from the binding, while timeContainer()
    * returns the time layout.
    */
   @Override
   public final TextView timeView() {
      return this.nameView;
   }

   @Override
   public final View timeContainer() {
      return this.timeView;
   }
}
