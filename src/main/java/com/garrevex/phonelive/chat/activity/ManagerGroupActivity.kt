/*
 * Shows and manages one group chat's info screen: name, member avatars, member panel, mute and pin
 * icons, and the actions a member or a manager may take. inflateBinding builds the binding.
 * readIntentExtras parses the conversation from JSON. initView registers this activity with
 * EventBus and with ChatManager2's listener list, then fills the views through bindGroupInfo. Chat
 * callbacks and EventBus member events for the same groupId either refresh state or close the
 * screen. finish and onDestroy undo both registrations.
 */
package com.garrevex.phonelive.chat.activity

import app.account.AccountManager
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji2.widget.EmojiTextView
import app.choosevideo.AbsActivity
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.view.GroupHeaderView
import com.garrevex.phonelive.view.GroupMemberPanel
import app.media.DensityUtils
import app.media.ScreenInfo
import databinding.ManagerGroupBinding
import app.event.GroupMembersChangeEvent
import app.chat2.ConversationEntityTypeToken2
import app.chat2.GroupManageActions
import app.chat2.ManagerGroupActionLambda
import app.chat2.ManagerGroupClickListener
import strings.StringTrimmer
import input.InputBarBinding
import app.ui.listeners.GlobalClickListener
import conversation.ConversationMapper
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.chat3.ConversationEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import text.ResolveMode
import views.ViewBinder

/**
 * Acts as a ConversationEventListener only while it sits in ChatManager2.chatListeners. It joins
 * that list in initView and leaves it in finish and onDestroy.
 */
class ManagerGroupActivity : AbsActivity(), ConversationEventListener {

    /**
     * Set only in inflateBinding; getContentView and initView read it, so it runs before
     * them.
     */
    lateinit var binding: ManagerGroupBinding

    /**
     * Parsed in readIntentExtras, so it stays null if the JSON is absent or yields nothing. Every
     * group callback compares its groupId against this object's groupId before acting.
     */
    var conversation: ConversationEntity? = null

    /**
     * Computed once, on first read in initView, by invoking ManagerGroupActionLambda with kind 0
     * and casting the result to Boolean. The cast throws if the result is not a Boolean.
     * bindGroupInfo and onGroupMembersChangeEvent reuse the cached value.
     */
    private val isManager: Boolean by lazy { ManagerGroupActionLambda(this, 0)() as Boolean }

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * A missing intent or extra falls back to an empty string, which Gson parses to null rather
     * than throwing.
     */
    override fun readIntentExtras() {
        val json = intent?.getStringExtra("conversationData") ?: ""
        conversation = StringTrimmer.gson().fromJson(
            json,
            ConversationEntityTypeToken2().type
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_manager_group
    }

    override fun useToolbar(): Boolean {
        return true
    }

    /**
     * Needs inflateBinding to have run and the content view to be set, because it reads binding
     * and calls findViewById.
     */
    override fun initView() {
        findViewById<View>(R.id.ftHeader)
            .setBackgroundColor(Color.TRANSPARENT)

        // Registered here and unregistered in finish() or, at the latest, in onDestroy(), so the
        // two calls are paired however the screen goes away.
        EventBus.getDefault().register(this)

        // Caps the name label at the screen width minus 40dp on each side. For example, a 1080px
        // screen at density 3 gives 1080 - 120 * 2 = 840px.
        val maxWidth =
            ScreenInfo.get().width - DensityUtils.dipToPxInt(40) * 2
        binding.groupName.maxWidth = maxWidth

        (binding.groupHeader as GroupHeaderView).setCornerRadius(Int.MAX_VALUE)

        setTitle(R.string.title_group_chat_info)

        (ChatManagerProvider.get() as ChatManager2)
            .chatListeners.add(this)

        // Runs after the listener registration, so a callback may arrive while or after the views
        // are first filled.
        bindGroupInfo()

        // Managers get manage and disband and no quit; others get only quit. The listeners below
        // are attached to all three buttons whatever their visibility.
        if (isManager) {
            binding.quitButton.visibility = View.GONE
            binding.manageButton.visibility = View.VISIBLE
            binding.disbandButton.visibility = View.VISIBLE
        } else {
            binding.quitButton.visibility = View.VISIBLE
            binding.manageButton.visibility = View.GONE
            binding.disbandButton.visibility = View.GONE
        }

        // Each ManagerGroupClickListener gets this activity and an integer kind that selects its
        // action; the kinds used here are 0 through 6.
        binding.disbandButton.setOnClickListener(ManagerGroupClickListener(this, 2))

        (binding.memberPanel as GroupMemberPanel).setOnClickMoreMember(ManagerGroupActionLambda(this, 1))

        (binding.memberPanel as GroupMemberPanel).setOnClickMember(GroupManageActions(this, 3))

        (binding.memberPanel as GroupMemberPanel).setOnClickAddMoreMember(ManagerGroupActionLambda(this, 2))

        (binding.memberPanel as GroupMemberPanel).setOnClickRemoveMember(ManagerGroupActionLambda(this, 3))

        // The mute row and its icon get different kinds (5 and 6), so a tap on the icon and a tap
        // on the rest of the row may act differently.
        binding.muteRow.setOnClickListener(ManagerGroupClickListener(this, 5))

        binding.muteIcon.setOnClickListener(ManagerGroupClickListener(this, 6))

        // Only the pin icon gets a listener; no pin row is bound here.
        binding.pinIcon.setOnClickListener(ManagerGroupClickListener(this, 0))

        (binding.clearHistoryRow as FrameLayout).setOnClickListener(ManagerGroupClickListener(this, 1))

        (binding.reportRow as FrameLayout).setOnClickListener(GlobalClickListener(4))

        binding.quitButton.setOnClickListener(ManagerGroupClickListener(this, 3))

        binding.manageButton.setOnClickListener(ManagerGroupClickListener(this, 4))
    }

    /**
     * Ignores the added members list and reloads the whole group instead.
     */
    override fun onMembersAdded(
        groupId: String,
        members: ArrayList<GroupMemberInfoEntity>
    ) {
        // A null conversation or groupId compares as an empty string, so such an event is handled
        // only if its groupId is also empty.
        if ((conversation?.groupId ?: "") == groupId) {
            reloadGroup(groupId)
        }
    }

    /**
     * Asks ChatManager2 to post status updates for a one-item list. The item is a minimal
     * ConversationEntity built from the "group_" prefix and the groupId, with an empty name and
     * serverTop 0. It passes two false flags and an InputBarBinding bound to this activity.
     */
    fun reloadGroup(groupId: String){
        (ChatManagerProvider.get() as ChatManager2)
            .postStatusUpdates(
                ConversationMapper.toList(
                    ConversationEntity(
                        ResolveMode.concat("group_", groupId),
                        name = "",
                        isNormal = true,
                        groupId = groupId,
                        serverTop = 0
                    )
                ),
                false,
                false,
                InputBarBinding(this)
            )
    }

    /**
     * Closes the screen if the current user is among the removed members; otherwise reloads the
     * group.
     */
    override fun onMembersRemoved(
        groupId: String,
        members: ArrayList<GroupMemberInfoEntity>
    ) {
        if ((conversation?.groupId ?: "") == groupId) {
            var needFinish = false
            // Stops at the first member whose userId equals the logged-in uid; one match is enough
            // to close.
            for (member in members) {
                if (member.userId == AccountManager.getInstance().uid) {
                    needFinish = true
                    break
                }
            }
            if (needFinish){
                finish()
            }else{
                reloadGroup(groupId)
            }
        }
    }

    /**
     * A dismissed group closes the screen; nothing is reloaded.
     */
    override fun onGroupDismissed(groupId: String) {
        if ((conversation?.groupId ?: "") == groupId) {
            finish()
        }
    }

    /**
     * Left empty, so a mute change does not touch muteIcon here. The icon shows notDisturbStatus
     * only as read in bindGroupInfo.
     */
    override fun onGroupMuteChanged(
        groupId: String,
        muted: Boolean
    ) {

    }

    /**
     * Left empty; group renames are handled in onGroupNameChanged instead.
     */
    override fun onGroupUpdated(
        group: ConversationEntity,
        remark: String
    ) {

    }

    /**
     * Delivered on the main thread, so it may touch views directly. It mutates
     * conversation.groupInfo in place rather than reloading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupMembersChangeEvent(
        e: GroupMembersChangeEvent
    ) {
        val groupInfo = conversation?.groupInfo
        if (groupInfo != null && e.groupId == groupInfo.groupId) {
            groupInfo.memberCount = e.memberCount
            groupInfo.refreshMembers(e.members)
            // Only ever sets editable to true; when the counts differ, the panel keeps its
            // previous value. Example: memberCount 200 and memberMaxCount 200 makes it editable.
            if (groupInfo.memberCount.toLong() == groupInfo.memberMaxCount) {
                (binding.memberPanel as GroupMemberPanel).editable = true
            }
            (binding.memberPanel as GroupMemberPanel).bindGroupInfo(groupInfo, isManager)
            (binding.groupHeader as GroupHeaderView).showMembers(groupInfo.members)
        }
    }

    /**
     * Writes the alias into both the conversation and its groupInfo, so a later bindGroupInfo
     * shows the same name as the label.
     */
    override fun onGroupNameChanged(
        entity: ConversationEntity,
        alias: String
    ) {
        val current = conversation
        if (current != null && entity.groupId == current.groupId) {
            current.name = alias
            current.groupInfo?.groupName = alias
            binding.groupName.text = alias
        }
    }

    /**
     * Does nothing while conversation is null. Only initView calls it here, so later changes must
     * update views themselves or call it again.
     */
    fun bindGroupInfo() {
        conversation?.apply {
            groupInfo?.let { info ->
                info.members?.let {
                    (binding.groupHeader as GroupHeaderView).showMembers(it)
                }
            }

            // A null groupInfo or groupName leaves the label empty.
            val groupName = groupInfo?.groupName ?: ""
            binding.groupName.text = groupName

            // The drawable marks the on/off state: the close icon when do-not-disturb is on, the
            // right arrow when it is off. The pin icon below follows the same rule.
            var muteIconRes = R.drawable.ui_common_ic_arrow_right
            if (this.notDisturbStatus) {
                muteIconRes = R.drawable.ui_common_ic_close
            }
            binding.muteIcon.setImageResource(muteIconRes)

            var pinIconRes = R.drawable.ui_common_ic_arrow_right
            if (this.isPin) {
                pinIconRes = R.drawable.ui_common_ic_close
            }
            binding.pinIcon.setImageResource(pinIconRes)

            // Unlike the event handler, this sets editable both ways: true only when memberCount
            // equals memberMaxCount, false otherwise.
            this.groupInfo?.let { info ->
                if (info.memberCount.toLong() == info.memberMaxCount) {
                    (binding.memberPanel as GroupMemberPanel).editable = true
                } else {
                    (binding.memberPanel as GroupMemberPanel).editable = false
                }
                (binding.memberPanel as GroupMemberPanel).bindGroupInfo(info, isManager)
            }


        }
    }

    /**
     * Any refresh for this group triggers the same full reload as a member change.
     */
    override fun onGroupInfoRefreshed(
        groupId: String
    ) {
        if ((conversation?.groupId ?: "") == groupId) {
            reloadGroup(groupId)
        }
    }

    /**
     * Unregisters before super.finish so that no callback or event reaches the activity while it
     * is closing.
     */
    override fun finish() {
        (ChatManagerProvider.get() as ChatManager2)
            .chatListeners.remove(this)
        // Called unconditionally here. onDestroy checks isRegistered first, since finish has
        // usually unregistered already.
        EventBus.getDefault().unregister(this)
        super.finish()
    }

    override fun onDestroy() {
        (ChatManagerProvider.get() as ChatManager2)
            .chatListeners.remove(this)
        // The guard avoids a second unregister after finish has already run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Inflates the layout and looks up each required child in turn. The first one missing throws a
     * NullPointerException naming its resource, and no binding is set. id tracks the view being
     * looked up, so the message names the right one.
     */
    override fun inflateBinding() {
        val rootView = layoutInflater.inflate(R.layout.activity_manager_group, null, false)
        var id = R.id.chatFeedViewGroup
        val chatFeedViewGroup = ViewBinder.findChildView(rootView, R.id.chatFeedViewGroup) as LinearLayoutCompat?
        if (chatFeedViewGroup == null) {
            val rootName = rootView.resources.getResourceName(id)
            val missingMessage = "Missing required view with ID: $rootName"
            throw NullPointerException(missingMessage)
        } else {
            id = R.id.chat_canvas
            val selButton = ViewBinder.findChildView(rootView, R.id.chat_canvas) as FrameLayout?
            if (selButton == null) {
                val rootxName = rootView.resources.getResourceName(id)
                val missingMessage = "Missing required view with ID: $rootxName"
                throw NullPointerException(missingMessage)
            } else {
                id = R.id.chat_jump
                val chatJump = ViewBinder.findChildView(rootView, R.id.chat_jump) as AppCompatImageView?
                if (chatJump == null) {
                    val rootxName = rootView.resources.getResourceName(id)
                    val missingMessage = "Missing required view with ID: $rootxName"
                    throw NullPointerException(missingMessage)
                } else {
                    id = R.id.chat_name
                    val financeDisplayText =
                        ViewBinder.findChildView(rootView, R.id.chat_name) as AppCompatTextView?
                    if (financeDisplayText == null) {
                        val rootxName = rootView.resources.getResourceName(id)
                        val missingMessage = "Missing required view with ID: $rootxName"
                        throw NullPointerException(missingMessage)
                    } else {
                        id = R.id.chat_state
                        val chatState = ViewBinder.findChildView(rootView, R.id.chat_state) as AppCompatTextView?
                        if (chatState == null) {
                            val rootxName = rootView.resources.getResourceName(id)
                            val missingMessage = "Missing required view with ID: $rootxName"
                            throw NullPointerException(missingMessage)
                        } else {
                            id = R.id.chat_unread
                            val financeIcon = ViewBinder.findChildView(rootView, R.id.chat_unread) as AppCompatImageView?
                            if (financeIcon == null) {
                                val rootxName = rootView.resources.getResourceName(id)
                                val missingMessage = "Missing required view with ID: $rootxName"
                                throw NullPointerException(missingMessage)
                            } else {
                                id = R.id.rl_status_tip
                                val rlStatusTip =
                                    ViewBinder.findChildView(rootView, R.id.rl_status_tip) as FrameLayout?
                                if (rlStatusTip == null) {
                                    val rootxName = rootView.resources.getResourceName(id)
                                    val missingMessage = "Missing required view with ID: $rootxName"
                                    throw NullPointerException(missingMessage)
                                } else {
                                    id = R.id.rl_sub_bar
                                    val rlSubBar = ViewBinder.findChildView(rootView, R.id.rl_sub_bar) as LinearLayoutCompat?
                                    if (rlSubBar == null) {
                                        val rootxName = rootView.resources.getResourceName(id)
                                        val missingMessage = "Missing required view with ID: $rootxName"
                                        throw NullPointerException(missingMessage)
                                    } else {
                                        id = R.id.groupHeader
                                        val groupHeader = ViewBinder.findChildView(rootView, R.id.groupHeader) as GroupHeaderView?
                                        if (groupHeader == null) {
                                            val rootxName = rootView.resources.getResourceName(id)
                                            val missingMessage = "Missing required view with ID: $rootxName"
                                            throw NullPointerException(missingMessage)
                                        } else {
                                            id = R.id.memberPanel
                                            val memberPanel =
                                                ViewBinder.findChildView(rootView, R.id.memberPanel) as GroupMemberPanel?
                                            if (memberPanel == null) {
                                                val rootxName = rootView.resources.getResourceName(id)
                                                val missingMessage = "Missing required view with ID: $rootxName"
                                                throw NullPointerException(missingMessage)
                                            } else {
                                                id = R.id.modifyGroupMessageButton
                                                val modifyGroupMessageButton =
                                                    ViewBinder.findChildView(rootView, R.id.modifyGroupMessageButton) as AppCompatImageView?
                                                if (modifyGroupMessageButton == null) {
                                                    val rootxName = rootView.resources.getResourceName(id)
                                                    val missingMessage = "Missing required view with ID: $rootxName"
                                                    throw NullPointerException(missingMessage)
                                                } else {
                                                    id = R.id.groupName
                                                    val groupName = ViewBinder.findChildView(rootView, R.id.groupName) as EmojiTextView?
                                                    if (groupName == null) {
                                                        val rootxName = rootView.resources.getResourceName(id)
                                                        val missingMessage = "Missing required view with ID: $rootxName"
                                                        throw NullPointerException(missingMessage)
                                                    } else {
                                                        id = R.id.tvReport
                                                        val tvReport = ViewBinder.findChildView(rootView, R.id.tvReport) as AppCompatTextView?
                                                        if (tvReport == null) {
                                                            val rootxName = rootView.resources.getResourceName(id)
                                                            val missingMessage = "Missing required view with ID: $rootxName"
                                                            throw NullPointerException(missingMessage)
                                                        } else {
                                                            // The root must be a FrameLayout or this cast
                                                            // throws. ftHeader is not part of the binding;
                                                            // initView finds it with findViewById.
                                                            binding = ManagerGroupBinding(
                                                                rootView as FrameLayout,
                                                                chatFeedViewGroup,
                                                                selButton,
                                                                chatJump,
                                                                financeDisplayText,
                                                                chatState,
                                                                financeIcon,
                                                                rlStatusTip,
                                                                groupHeader,
                                                                memberPanel,
                                                                modifyGroupMessageButton,
                                                                groupName,
                                                                tvReport
                                                            )
                                                            return
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** The class constant the click dispatch (GlobalClickListener kind 4) reads. */
        const val DEFAULT_VALUE = 0
    }
}
