package app.dispatch5

import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
import android.view.Surface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.TextMsgExt
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity
import com.garrevex.phonelive.http.ImHttpHelper
import com.garrevex.phonelive.tool.ChatStorage
import com.garrevex.phonelive.tool.MentionListType
import app.account.AccountManager
import databinding.TextHolderView
import app.chat.binding.ViewBinderX
import app.chat.binding.ViewBinderY
import app.chat.binding.VoiceHolderView
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.TextBubbleHolder
import app.chat.holder.VoiceMsgViewHolder
import app.chat2.BaseChatActivity
import app.chatflow.DeferredAction
import binding.ButtonItemBinding
import app.engine.DiskCacheStrategy
import app.chat3.ChatManager
import app.im.ChatManagerProvider2
import app.json.JsonUtil
import app.load.DecodeFormat
import app.media.LocalizedStrings
import app.postfeed.GuessLikePostSource

/**
 * Runnable that performs one of several deferred actions, selected by [type],
 * on [target] with [payload].
 */
class TaskRunnable(val type: Int, val target: Any?, val payload: Any?) : Runnable {

  override fun run() {
    when (type) {
      14 -> {
        val postSource = payload as GuessLikePostSource
        val resource = postSource.resourceData as com.obrolix.common.bean.GuessYourLikePostPreData
        val index = resource.nowIndex
        (target as androidx.viewpager2.widget.ViewPager2).setCurrentItem(index, false)
      }
      16 -> {
        val vvh = target as TextBubbleHolder
        val textMsg = payload as TextMsgExt
        val viewBinding = (vvh.binding as VoiceHolderView).messageText
        // A bubble may only be square for a single-line, untranslated message; layout is
        // re-requested either way so the change takes effect.
        if (viewBinding.lineCount > 1 || textMsg.isTranslated) {
          (vvh.binding as VoiceHolderView).bubble.setCanSquare(false)
          (vvh.binding as VoiceHolderView).bubble.requestLayout()
        } else {
          (vvh.binding as VoiceHolderView).bubble.setCanSquare(true)
          (vvh.binding as VoiceHolderView).bubble.requestLayout()
        }
      }
      17 -> {
        val holder = target as ChatBubbleHolder
        val msg = payload as TextMsgExt
        val f = (holder.binding as TextHolderView).messageText
        if (f.lineCount > 1 || msg.isTranslated) {
          (holder.binding as TextHolderView).bubble.setCanSquare(false)
          (holder.binding as TextHolderView).bubble.requestLayout()
        } else {
          (holder.binding as TextHolderView).bubble.setCanSquare(true)
          (holder.binding as TextHolderView).bubble.requestLayout()
        }
        holder.refreshLayout()
      }
      18 -> {
        val holder = target as VoiceMsgViewHolder
        val msg = payload as VoiceMsgExt
        val f = (holder.binding as ViewBinderX).voiceText
        if (f.lineCount > 1) {
          (holder.binding as ViewBinderX).voiceText.setBackgroundResource(2131230879)
        } else {
          (holder.binding as ViewBinderX).voiceText.setBackgroundResource(2131230878)
        }
        // Layout is refreshed only when the voice message shows converted text.
        if (msg.isToText) {
          holder.refreshLayout()
        }
      }
      19 -> {
        val holderH = target as ChatBubbleHolder
        val msgH = payload as VoiceMsgExt
        val fH = (holderH.binding as ViewBinderY).voiceText
        if (fH.lineCount > 1) {
          (holderH.binding as ViewBinderY).voiceText.setBackgroundResource(2131230879)
        } else {
          (holderH.binding as ViewBinderY).voiceText.setBackgroundResource(2131230878)
        }
        if (msgH.isToText) {
          holderH.refreshLayout()
        }
      }
      20 -> {
        val ac = target as BaseChatActivity
        val actionView = ac.getActionView()
        val args = payload as ConversationEntity
        val draftContent = args.draftContent
        // Mentions are saved per account and per conversation, so the key combines the current uid
        // with the conversation id.
        val key = "User_" + AccountManager.getInstance().getUid() + "_groupChatMention_" + args.id
        val mentionsJson = ChatStorage.prefs().getString(key, "")
        // Saved mentions are stored as JSON; a missing entry yields an empty list.
        actionView.setInputContentWithMentions(draftContent,
            JsonUtil.gson().fromJson(mentionsJson, MentionListType().type) ?: emptyList())
      }
      21 -> {
        val ac = target as BaseChatActivity
        val adapter = ac.getRecyclerView().adapter
        // With no adapter attached there is nothing to notify.
        if (adapter != null) {
          val recyclerView = ac.getRecyclerView()
          val view = payload as View
          // The changed row is found from the child view's adapter position.
          adapter.notifyItemChanged(recyclerView.getChildAdapterPosition(view))
        }
      }
      22 -> {
        val result = payload as ImHttpHelper.CreateGroupResult
        val alarm = result.groupId
        val cgA = target as ChooseFriendsCreateGroupActivity
        val action = DeferredAction(18, cgA, result)
        val promptText = LocalizedStrings.getString(2131952522)
        (ChatManagerProvider2.get() as ChatManager).sendGroupPrompt(alarm,
            com.garrevex.phonelive.bean.StringPromptMsgExt("SettingGroupName", promptText))
        // The group prompt is sent before the deferred action runs.
        action.invoke()
      }
      23 -> {
        val iv = target as AppCompatImageView
        val binding = payload as ButtonItemBinding
        // The image is decoded at the view's size only once the view has been measured; an
        // unmeasured view loads at default size.
        Glide.with(iv.getContext()).`as`(Drawable::class.java).placeholder(2131231614).diskCacheStrategy(binding.diskStrategy as DiskCacheStrategy).skipMemoryCache(false).let { requestBuilder -> if (iv.getWidth() > 0 && iv.getHeight() > 0) requestBuilder.override(iv.getWidth(), iv.getHeight()) else requestBuilder }.format(DecodeFormat.PREFER_ARGB_8888).into(iv)
      }
      28 -> {
        val surface = target as Surface
        val texture = payload as SurfaceTexture
        // The surface is released before the texture it was built on.
        surface.release()
        texture.release()
      }
      else -> {
      }
    }
  }
}

// The message bubble of the text rows is a SquareFrameLayout (kinds 16/17).
private fun android.view.View.setCanSquare(canSquare: Boolean) =
    (this as com.garrevex.phonelive.view.SquareFrameLayout).setCanSquare(canSquare)
