package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.conversation2.ChatEventRouter;
import com.makeramen.roundedimageview.RoundedImageView;
import item.ItemBinding;

/**
 * Holds three views for ChatMsgHolderBase: the primary, secondary and tertiary views of an
 * ItemBinding, cast to an avatar image, a text view and a plain view.
 */
public final class SimpleChatViewHolder extends ChatMsgHolderBase {
   public final ImageView avatar;
   public final TextView nameView;
   public final View bubbleView;

   public SimpleChatViewHolder(ItemBinding bBinding, ChatEventRouter mClickListener, ChatEventRouter mLongClickListener) {
      super(bBinding, mClickListener, mLongClickListener);
      // The casts fix what the binding's generic slots must hold: a RoundedImageView first, then
      // an AppCompatTextView. A layout with other view types fails here with ClassCastException.
      RoundedImageView avatarImage = (RoundedImageView)bBinding.primaryView;
      this.avatar = avatarImage;
      AppCompatTextView nameText = (AppCompatTextView)bBinding.secondaryView;
      this.nameView = nameText;
      View bubble = (View)bBinding.tertiaryView;
      this.bubbleView = bubble;
   }

   @Override
   public final ImageView avatarView() {
      return this.avatar;
   }

   /**
    * timeView() returns the secondary text view, and timeContainer() returns the tertiary view.
    */
   @Override
   public final TextView timeView() {
      return this.nameView;
   }

   @Override
   public final View timeContainer() {
      return this.bubbleView;
   }
}
