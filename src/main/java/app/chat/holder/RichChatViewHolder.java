/*
 * Holds the views of a chat item that has a quoted section, for ChatMsgHolderBase. The constructor
 * casts the binding's avatar, name and bubble views, binds the nested quote layout, and keeps
 * three of its views. Each override returns one of the stored views, so the base class reaches
 * them without knowing the layout.
 */
package app.chat.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.widget.EmojiTextView;

import app.conversation2.ChatEventRouter;
import com.coorchice.library.SuperTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import content.ContentBinding;
import item.ItemBinding;

public final class RichChatViewHolder extends ChatMsgHolderBase {
   public final View actionView;
   public final View bubbleView;
   public final ImageView avatar;
   public final View layoutView;
   public final TextView contentView;
   public final TextView nameView;

   public RichChatViewHolder(ContentBinding bBinding, ChatEventRouter mClickListener, ChatEventRouter mLongClickListener) {
      super(bBinding, mClickListener, mLongClickListener);
      RoundedImageView avatarImage = (RoundedImageView)bBinding.avatarView;
      this.avatar = avatarImage;
      AppCompatTextView nameText = (AppCompatTextView)bBinding.nameView;
      this.nameView = nameText;
      View bubble = (View)bBinding.bubbleView;
      this.bubbleView = bubble;
      // The nested quote binding is rebuilt with ItemBinding.bind from the root of quoteBinding,
      // and the quote's views are read from that new binding.
      ItemBinding quote = ItemBinding.bind((ConstraintLayout)((ItemBinding)bBinding.quoteBinding).root);
      // The quote's secondary view is a ConstraintLayout and backs groupInfoView(). The tertiary
      // view backs nicknameView(), and the primary view backs groupOwnerView().
      ConstraintLayout quoteLayout = (ConstraintLayout)quote.secondaryView;
      this.layoutView = quoteLayout;
      EmojiTextView quoteText = (EmojiTextView)quote.tertiaryView;
      this.contentView = quoteText;
      SuperTextView quoteMedia = (SuperTextView)quote.primaryView;
      this.actionView = quoteMedia;
   }

   @Override
   public final ImageView avatarView() {
      return this.avatar;
   }

   /**
    * The time view is the name text field. The bubble view serves as timeContainer().
    */
   @Override
   public final TextView timeView() {
      return this.nameView;
   }

   @Override
   public final View timeContainer() {
      return this.bubbleView;
   }

   /**
    * The nickname view is the quote's EmojiTextView, not the top-level name text.
    */
   @Override
   public final TextView nicknameView() {
      return this.contentView;
   }

   @Override
   public final View groupInfoView() {
      return this.layoutView;
   }

   @Override
   public final View groupOwnerView() {
      return this.actionView;
   }
}
