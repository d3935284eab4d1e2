/*
 * Dispatches long clicks for post items and chat messages. chatAction picks a branch, and that
 * branch casts target and payload to the types it expects, so a caller that pairs them wrongly
 * gets a ClassCastException. Branches 0 and 1 forward to an adapter's click action, and 2 and 3
 * hand a member or conversation to a holder callback. Every other branch builds a ButtonPopup
 * anchored on the clicked view: it sets swipeFrozen on the holder's recycler view first and stores
 * the popup as popupUtils on that view after showing it. onLongClick returns true in all cases, so
 * the long click is consumed even when no popup appears.
 */
package app.post2

import android.app.Activity
import android.view.View
import app.account.AccountManager
import app.dispatch4.ActionHandler
import app.view.ImageHolderView
import app.view.ImageHolderView2
import databinding.TextHolderView
import app.chat.binding.VoiceHolderView
import app.chat.holder.ChatAction
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.ChatRefreshAction
import app.chat.holder.ChatRefreshAction2
import app.chat.holder.ChatSwipeAction
import app.chat.holder.ChatSyncAction
import app.chat.holder.GroupInviteHolder
import app.chat.holder.LocationMsgViewHolder
import app.chat.holder.MenuButtonClickHandler
import app.chat.holder.MenuClickListener
import app.chat.holder.PostMessageHolder
import app.chat.holder.ReceivedMenuClickHandler
import app.chat.holder.ReceivedMessageViewHolder
import app.chat.holder.SentMenuClickHandler
import app.chat.holder.SentMessageViewHolder
import app.chat.holder.TextBubbleHolder
import app.chat.holder.TextMenuClickListener
import app.conversation2.ChatMessageViewHolder
import app.conversation2.ConversationItemBinder
import app.dynamic.dialog.TwoActionsSupplier
import app.media.AppUtils
import app.popup.ButtonPopup
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.SelectAtMember

// chatAction selects which holder/payload pair this listener serves
class ItemLongClickListener(val chatAction: Int, val target: Any, val payload: Any) : View.OnLongClickListener{
    /**
     * v is only dereferenced in the popup branches, where it anchors the popup and must not be
     * null; branches 0 to 3 never read it.
     */
    override fun onLongClick(v: View?): Boolean {
        when(chatAction){
            // In branches 0 and 1 the payload is the clicked view, passed with the holder's
            // levelIcon or coverView to its adapter's clickAction.
            0 -> (target as ImagePostItemViewHolder).run { adapter8.clickAction.perform(payload as View,levelIcon) }
            1 -> (target as VideoViewHolder).run { adapter9.clickAction.perform(payload as View,coverView) }
            // Builds a SelectAtMember from the message sender's id and nickname and passes it to
            // the holder's onItemLongClick callback.
            2 -> (target as ChatMessageViewHolder).onItemLongClick.invoke((payload as ChatMsgEntity).run { SelectAtMember(senderId,senderNickname) })
            3 -> (target as ConversationItemBinder).atMarkBinding.invoke(payload as ConversationEntity)
            4 -> {
                val h = target as GroupInviteHolder
                h.recyclerView.swipeFrozen = true
                val activity = h.binding.root.context as Activity
                val msg = payload as ChatMsgEntity
                val listener = ActionHandler(17,h,msg)
                // The third argument is !msg.isSelf, so it is true for messages from others and
                // false for the user's own messages.
                val multiClickListener = ButtonPopup(activity,h.memberItems,!msg.isSelf,listener)
                // The show call receives a TwoActionsSupplier built from the same holder,
                // alongside the anchor view.
                multiClickListener.show(v!!, TwoActionsSupplier(12,h))
                h.recyclerView.popupUtils = multiClickListener
            }
            5 -> {
                // Same flow as branch 4, but with the location holder's menuItems and codes 18 and
                // 13 in place of 17 and 12.
                val h = target as LocationMsgViewHolder
                h.recyclerView.swipeFrozen = true
                val activity = h.binding.root.context as Activity
                val msg = payload as ChatMsgEntity
                val listener = ActionHandler(18,h,msg)
                val multiClickListener = ButtonPopup(activity,h.menuItems,!msg.isSelf,listener)
                multiClickListener.show(v!!, TwoActionsSupplier(13,h))
                h.recyclerView.popupUtils = multiClickListener
            }
            6 -> {
                // From branch 6 on, target is the message and payload is the holder, the reverse
                // of branches 4 and 5.
                val msg = target as ChatMsgEntity
                when(msg.status){
                    // A message still sending gets no popup, but the long click is still consumed.
                    ChatMsgStatus.SENDING -> {}
                    ChatMsgStatus.FAILED -> {
                        val h = payload as PostMessageHolder
                        h.recyclerView.swipeFrozen = true
                        val activity = h.binding.root.context as Activity
                        // The last argument is 0 here and 1 for succeeded messages, and the same
                        // number goes to ChatSyncAction, so handler and show callback agree on the
                        // case.
                        val listener = MenuButtonClickHandler(h,msg,0)
                        val multiClickListener = ButtonPopup(activity,h.postMenuItems,!msg.isSelf,listener)
                        multiClickListener.show(v!!, ChatSyncAction(h,0))
                        h.recyclerView.popupUtils = multiClickListener
                    }
                    ChatMsgStatus.SUCCEED -> {
                        val h = payload as PostMessageHolder
                        h.recyclerView.swipeFrozen = true
                        val activity = h.binding.root.context as Activity
                        val listener = MenuButtonClickHandler(h,msg,1)
                        // Succeeded messages use titleMenuItems and always pass true, whereas
                        // failed ones pass !msg.isSelf.
                        val multiClickListener = ButtonPopup(activity,h.titleMenuItems,true,listener)
                        multiClickListener.show(v!!,ChatSyncAction(h,1))
                        h.recyclerView.popupUtils = multiClickListener
                    }
                }
            }
            7 -> {
                // The whole branch is gated by AppUtils.canTriggerNow; when it returns false
                // nothing is shown.
                if (AppUtils.canTriggerNow()) {
                    val msg = target as ChatMsgEntity
                    val holder = payload as ReceivedMessageViewHolder
                    // The expiry check comes before the status check, so an expired image gets
                    // case 0 whatever its status, even while sending.
                    if (msg.isImgExpired()) {
                        holder.recyclerView.swipeFrozen = true
                        val listener = ReceivedMenuClickHandler(holder,msg,0)
                        // The context is taken from the binding's root and must be an Activity, or
                        // the cast throws.
                        val singleButtonPopup = ButtonPopup(
                            (holder.binding as ImageHolderView).root.context as Activity,
                            holder.shortMenuItems,
                            true,
                            listener
                        )
                        singleButtonPopup.show(v!!,ChatRefreshAction(holder,0))
                        holder.recyclerView.popupUtils = singleButtonPopup
                    } else {
                        // Case numbers run 0 expired, 1 failed, 2 succeeded; expired and failed
                        // show shortMenuItems, succeeded shows menuItems, and all three pass true.
                        when (msg.status) {
                            ChatMsgStatus.SENDING -> {}
                            ChatMsgStatus.FAILED -> {
                                holder.recyclerView.swipeFrozen = true
                                val listener = ReceivedMenuClickHandler(holder,msg,1)
                                val singleButtonPopup = ButtonPopup(
                                    (holder.binding as ImageHolderView).root.context as Activity,
                                    holder.shortMenuItems,
                                    true,
                                    listener
                                )
                                singleButtonPopup.show(v!!,ChatRefreshAction(holder,1))
                                holder.recyclerView.popupUtils = singleButtonPopup
                            }
                            ChatMsgStatus.SUCCEED -> {
                                holder.recyclerView.swipeFrozen = true
                                val listener = ReceivedMenuClickHandler(holder,msg,2)
                                val singleButtonPopup = ButtonPopup(
                                    (holder.binding as ImageHolderView).root.context as Activity,
                                    holder.menuItems,
                                    true,
                                    listener
                                )
                                singleButtonPopup.show(v!!,ChatRefreshAction(holder,2))
                                holder.recyclerView.popupUtils = singleButtonPopup
                            }
                        }
                    }
                }
            }
            // Mirrors branch 7 for the sent-message holder, with ImageHolderView2,
            // SentMenuClickHandler and ChatSwipeAction.
            8 -> {
                if (AppUtils.canTriggerNow()) {
                    val msg = target as ChatMsgEntity
                    val holder = payload as SentMessageViewHolder
                    if (msg.isImgExpired()) {
                        holder.recyclerView.swipeFrozen = true
                        // Expired uses menuItems with true as its flag.
                        val listener = SentMenuClickHandler(holder,msg,0)
                        val singleButtonPopup = ButtonPopup(
                            (holder.binding as ImageHolderView2).root.context as Activity,
                            holder.menuItems,
                            true,
                            listener
                        )
                        singleButtonPopup.show(v!!,ChatSwipeAction(holder,0))
                        holder.recyclerView.popupUtils = singleButtonPopup
                    } else {
                        when (msg.status) {
                            ChatMsgStatus.SENDING -> {}
                            ChatMsgStatus.FAILED -> {
                                holder.recyclerView.swipeFrozen = true
                                val listener = SentMenuClickHandler(holder,msg,1)
                                // Failed also shows menuItems, but passes false.
                                val singleButtonPopup = ButtonPopup(
                                    (holder.binding as ImageHolderView2).root.context as Activity,
                                    holder.menuItems,
                                    false,
                                    listener
                                )
                                singleButtonPopup.show(v!!,ChatSwipeAction(holder,1))
                                holder.recyclerView.popupUtils = singleButtonPopup
                            }
                            ChatMsgStatus.SUCCEED -> {
                                holder.recyclerView.swipeFrozen = true
                                val listener = SentMenuClickHandler(holder,msg,2)
                                // Succeeded switches to shortMenuItems and passes false, the
                                // reverse of the received case in branch 7.
                                val singleButtonPopup = ButtonPopup(
                                    (holder.binding as ImageHolderView2).root.context as Activity,
                                    holder.shortMenuItems,
                                    false,
                                    listener
                                )
                                singleButtonPopup.show(v!!,ChatSwipeAction(holder,2))
                                holder.recyclerView.popupUtils = singleButtonPopup
                            }
                        }
                    }
                }
            }
            // Failed text bubbles show translateMenuItems and succeeded ones show menuItems. Both
            // pass true and use cases 0 and 1 for TextMenuClickListener and ChatRefreshAction2.
            9 -> {
                val msg = target as ChatMsgEntity
                when (msg.status) {
                    ChatMsgStatus.SENDING -> {}
                    ChatMsgStatus.FAILED -> {
                        val holder = payload as TextBubbleHolder
                        holder.recyclerView.swipeFrozen = true
                        val listener = TextMenuClickListener(holder,msg,0)
                        val singleButtonPopup = ButtonPopup(
                            (holder.binding as VoiceHolderView).root.context as Activity,
                            holder.translateMenuItems,
                            true,
                            listener
                        )
                        singleButtonPopup.show(v!!,ChatRefreshAction2(holder,0))
                        holder.recyclerView.popupUtils = singleButtonPopup
                    }
                    ChatMsgStatus.SUCCEED -> {
                        val holder = payload as TextBubbleHolder
                        holder.recyclerView.swipeFrozen = true
                        val listener = TextMenuClickListener(holder,msg,1)
                        val singleButtonPopup = ButtonPopup(
                            (holder.binding as VoiceHolderView).root.context as Activity,
                            holder.menuItems,
                            true,
                            listener
                        )
                        singleButtonPopup.show(v!!,ChatRefreshAction2(holder,1))
                        holder.recyclerView.popupUtils = singleButtonPopup
                    }
                }
            }
            else -> {
                // Every chatAction value not matched above lands here, including negatives and
                // values above 9, so target must be a ChatMsgEntity.
                val msg = target as ChatMsgEntity
                when(msg.status){
                    ChatMsgStatus.SENDING -> {}
                    ChatMsgStatus.FAILED -> {
                        val holder = payload as ChatBubbleHolder
                        holder.recyclerView.swipeFrozen = true
                        val listener = MenuClickListener(holder,msg,0)
                        // Failed messages show pushMenuItems with the flag set to true.
                        val singleButtonPopup = ButtonPopup((holder.binding as TextHolderView).root.context as Activity,holder.pushMenuItems,true,listener)
                        singleButtonPopup.show(v!!,ChatAction(holder,0))
                        holder.recyclerView.popupUtils = singleButtonPopup
                    }
                    ChatMsgStatus.SUCCEED -> {
                        val holder = payload as ChatBubbleHolder
                        holder.recyclerView.swipeFrozen = true
                        // menuItems is chosen only for a group message whose groupOwnerId equals
                        // the current user's id. For example, owner id 5 with the logged-in user
                        // id 5 gives menuItems, while a message that is not a group message gets
                        // voiceMenuItems.
                        val menu = if(msg.isGroupMsg() && msg.status != ChatMsgStatus.FAILED && msg.groupOwnerId == AccountManager.getInstance().getUser().id) holder.menuItems else holder.voiceMenuItems
                        val listener = MenuClickListener(holder,msg,1)
                        // Unlike the failed case, this popup passes false.
                        val singleButtonPopup = ButtonPopup((holder.binding as TextHolderView).root.context as Activity,menu,false,listener)
                        singleButtonPopup.show(v!!,ChatAction(holder,1))
                        holder.recyclerView.popupUtils = singleButtonPopup
                    }
                }
            }
        }
        return true
    }
}
