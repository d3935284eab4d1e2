/*
 * Runs one of several group chat operations on a GroupChatActivity each time the callback is
 * invoked, chosen by the case index fixed at construction. Indexes 0, 1 and 3 act on the activity
 * by showing the settings dialog, reconnecting or opening the group, and they return Unit. Index 2
 * inflates a layout and returns a new GroupChatBinding. Indexes 4 to 7, and any other value,
 * return a view from the activity's existing binding. The instance keeps no state of its own, so
 * every call reads the activity's current conversation and binding.
 */
package app.chat2

import app.account.AccountManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import app.chat3.ChatManager as ChatManagerImpl
import app.chat3.ChatManagerProvider
import app.media.AppUtils
import functions.VoidCallback
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.content.RelativeContentContainer
import com.effective.android.panel.view.panel.PanelContainer
import com.lihang.ShadowLayout
import com.garrevex.phonelive.R
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.view.ChatActionPanelView
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.garrevex.phonelive.view.RecordVoiceIndicator
import databinding.GroupChatBinding
import org.greenrobot.eventbus.EventBus
import app.events.GroupIdEvent
import ui.dialogs.GroupSettingsDialog
import views.ViewBinder

/**
 * Group chat actions and view lookups; the variant is selected by [caseIndex].
 */
internal class GroupChatAction(private val activity: GroupChatActivity, private val caseIndex: Int) : VoidCallback {

    /**
     * The result is Unit for the action cases and a binding or view for the others, so a caller
     * must know which caseIndex it built the instance with before using the returned value.
     */
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                // Show the group settings dialog
                val conv = activity.conversation
                // Without a conversation no dialog is shown, and the case still returns Unit.
                if (conv != null) {
                    val dialog = GroupSettingsDialog()
                    val fragmentManager = activity.getSupportFragmentManager()
                    val accountManager = AccountManager.getInstance()
                    // A null groupInfo makes the right side null, so isOwner then depends only on
                    // whether getUid also returns null.
                    val isOwner = accountManager.getUid() == conv.groupInfo?.ownerId
                    // The dialog gets an empty string rather than null when no owner id is known.
                    val ownerId = conv.groupInfo?.ownerId ?: ""
                    val listener = GroupChatCallback(activity, 1)
                    dialog.conversation = conv
                    dialog.isOwner = isOwner
                    dialog.ownerId = ownerId
                    dialog.listener = listener
                    // The class name is used as the fragment tag.
                    dialog.show(fragmentManager, GroupSettingsDialog::class.java.getName())
                }
                Unit
            }
            1 -> {
                // Reconnect and tell the user
                activity.reconnect()
                AppUtils.showToastById(R.string.reconnect_message)
                Unit
            }
            2 -> {
                // Inflate the chat layout and bind its views
                val view = activity.layoutInflater.inflate(2131558453, null, false)
                // This local helper stops binding at the first absent view and reports that ID's
                // resource entry name, so a layout missing any listed ID fails here rather than
                // later when the view is used.
                fun missing(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
                // Lookups whose result is not stored only check that the view exists; those views
                // are not passed to the binding.
                ViewBinder.findChildViewById(view, 2131362063) as AppCompatImageView? ?: missing(2131362063)
                ViewBinder.findChildViewById(view, 2131361966) as AppCompatImageView? ?: missing(2131361966)
                val textView = ViewBinder.findChildViewById(view, 2131361967) as AppCompatTextView?
                    ?: missing(2131361967)
                val imageView = ViewBinder.findChildViewById(view, 2131361979) as AppCompatImageView?
                    ?: missing(2131361979)
                val secondTextView = ViewBinder.findChildViewById(view, 2131361986) as AppCompatTextView?
                    ?: missing(2131361986)
                val secondImageView = ViewBinder.findChildViewById(view, 2131362009) as AppCompatImageView?
                    ?: missing(2131362009)
                val recyclerView = ViewBinder.findChildViewById(view, 2131362156) as InterceptScrollingRecyclerView?
                    ?: missing(2131362156)
                val frameLayout = ViewBinder.findChildViewById(view, 2131362167) as FrameLayout?
                    ?: missing(2131362167)
                val constraintLayout = ViewBinder.findChildViewById(view, 2131362175) as ConstraintLayout?
                    ?: missing(2131362175)
                ViewBinder.findChildViewById(view, 2131362202) as RelativeContentContainer? ?: missing(2131362202)
                val secondConstraintLayout = ViewBinder.findChildViewById(view, 2131362359) as ConstraintLayout?
                    ?: missing(2131362359)
                ViewBinder.findChildViewById(view, 2131362394) as FrameLayout? ?: missing(2131362394)
                val chatActionView = ViewBinder.findChildViewById(view, 2131362513) as ChatActionView?
                    ?: missing(2131362513)
                ViewBinder.findChildViewById(view, 2131362534) as AppCompatImageView? ?: missing(2131362534)
                ViewBinder.findChildViewById(view, 2131362538) as AppCompatImageView? ?: missing(2131362538)
                ViewBinder.findChildViewById(view, 2131362669) as LinearLayoutCompat? ?: missing(2131362669)
                val secondFrameLayout = ViewBinder.findChildViewById(view, 2131362695) as FrameLayout?
                    ?: missing(2131362695)
                ViewBinder.findChildViewById(view, 2131362733) as PanelContainer? ?: missing(2131362733)
                ViewBinder.findChildViewById(view, 2131362734) as PanelSwitchLayout? ?: missing(2131362734)
                val chatActionPanelView = ViewBinder.findChildViewById(view, 2131362732) as ChatActionPanelView?
                    ?: missing(2131362732)
                val recordVoiceIndicator = ViewBinder.findChildViewById(view, 2131362782) as RecordVoiceIndicator?
                    ?: missing(2131362782)
                val shadowLayout = ViewBinder.findChildViewById(view, 2131362847) as ShadowLayout?
                    ?: missing(2131362847)
                ViewBinder.findChildViewById(view, 2131363000) as ConstraintLayout? ?: missing(2131363000)
                val emojiTextView = ViewBinder.findChildViewById(view, 2131363047) as EmojiTextView?
                    ?: missing(2131363047)
                val secondEmojiTextView = ViewBinder.findChildViewById(view, 2131363057) as EmojiTextView?
                    ?: missing(2131363057)
                val thirdTextView = ViewBinder.findChildViewById(view, 2131363090) as AppCompatTextView?
                    ?: missing(2131363090)
                val thirdEmojiTextView = ViewBinder.findChildViewById(view, 2131363095) as EmojiTextView?
                    ?: missing(2131363095)
                // The arguments are positional, so their order must match the GroupChatBinding
                // constructor. The root cast throws ClassCastException if the inflated root is not
                // a ConstraintLayout.
                GroupChatBinding(
                    view as ConstraintLayout,
                    textView, imageView, secondTextView, secondImageView, recyclerView,
                    frameLayout, constraintLayout, secondConstraintLayout, chatActionView,
                    secondFrameLayout, chatActionPanelView, recordVoiceIndicator, shadowLayout,
                    emojiTextView, secondEmojiTextView, thirdTextView, thirdEmojiTextView
                )
            }
            3 -> {
                // Open the group: load history, announce the group id and refresh the screen
                val conv = activity.conversation
                // chatId is set first because the posted event and the draft call below read it.
                // With no conversation or no group id it becomes an empty string.
                activity.chatId = conv?.groupId ?: ""
                activity.loadHistory()
                EventBus.getDefault().post(GroupIdEvent(activity.chatId))
                // The provider's instance is cast to the concrete ChatManager to reach
                // setDraftText; any other implementation would throw ClassCastException here.
                val chatManager = ChatManagerProvider.getInstance()
                (chatManager as ChatManagerImpl).setDraftText(activity.chatId)
                activity.refreshDoNotDisturb()
                activity.loadGroupData(false)
                activity.refreshGroupTitle()
                activity.restoreDraft()
                // Reconnect runs last, after the id, history, group data, title and draft have
                // been set up.
                activity.reconnect()
                Unit
            }
            // Cases 4 to 7 and the fallback return views from the binding the activity currently
            // holds, not one created by case 2. Any index other than 0 to 7, including a negative
            // one, falls through to chatLayout.
            4 -> activity.binding.justLoading
            5 -> activity.binding.encryptBottom
            6 -> activity.binding.ivPeerAvatar
            7 -> activity.binding.encryptCenter
            else -> activity.binding.chatLayout
        }
    }
}
