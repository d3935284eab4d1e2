/*
 * Picker for adding members to an existing group. The group's ConversationEntity is parsed from a
 * JSON intent extra. setupViews registers the activity as a group listener with the chat manager,
 * and finish and onDestroy both unregister it. While registered, the activity closes itself when
 * the group is dismissed or when the current user is among the removed members. Selection is
 * capped by MAX_MEMBERS, and loadMembers shows a loading state before passing a deep copy of the
 * conversation to inviteMembers.
 */
package com.garrevex.phonelive.chat.activity

import app.account.AccountManager
import app.ui.attach.ClickActionListener
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import chat.ChatAnimatedContent
import app.conversation2.ChooseFriendsAdapter
import app.dialogs.SwitchSupplier
import handlers.ChatMsgHandler
import app.media.LocalizedStrings
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.chat3.GroupEventListener
import strings.StringTrimmer
import com.google.gson.reflect.TypeToken as TypeAdapterBase

class ChooseFriendsJoinGroupActivity : BaseChatListActivity(), GroupEventListener {


    companion object {

        /**
         * Supplied lazily; configureTitleBar casts it to Number, so the supplier's value must be
         * numeric or that cast throws.
         */
        val MAX_MEMBERS by ChatAnimatedContent.defer(SwitchSupplier(6))
    }

    private val selectedIds = arrayListOf<String>()
    private val memberIds = arrayListOf<String>()
    /**
     * Gson returns null for the empty string used when the extra is missing, so loadMembers then
     * does nothing.
     */
    var conversation: ConversationEntity? = null
    /** The group's current members (kept by the loader; the invite sends the first ten). */
    val groupMembers = arrayListOf<GroupMemberInfoEntity>()
    override fun readIntentExtras() {
        val foo: String = intent?.getStringExtra("conversationData") ?: ""
        conversation = StringTrimmer.gson().fromJson(foo,
            object : TypeAdapterBase<ConversationEntity>() {}.type)
    }


    override fun onMemberListUpdated(
        groupId: String,
        kickedMembers: ArrayList<GroupMemberInfoEntity>
    ) {


        // Current user left the group or was removed from group
        if (conversation?.groupId?: "" == groupId) {
            for (temp in kickedMembers) {
                // Only the current user's own removal closes the screen; removal of other members
                // is ignored.
                if (temp.userId ==AccountManager.getInstance().userId) {
                    finish()
                    // The break stops the loop after the first match, so finish is called once.
                    break
                }
            }
        }


    }


    override fun onGroupDismissed(groupId: String) {
        // Same id test as onMemberListUpdated: a dismissed group with this id closes the picker.
        if (conversation?.groupId?: "" == groupId) {
            finish()
        }
    }

    /**
     * This and the other empty callbacks below exist to satisfy GroupEventListener and have no
     * effect on this screen.
     */
    override fun onGroupUpdated(group: ConversationEntity, operator: String) {

    }

    override fun onGroupNoticeChanged(groupInfo: ConversationEntity, operator: String) {

    }

    override fun onGroupMuteChanged(groupId: String, shutUp: Boolean) {

    }

    override fun onMembersAdded(
        groupId: String,
        members: ArrayList<GroupMemberInfoEntity>
    ) {
    }

    override fun onGroupRemoved(groupId: String) {
    }


    /**
     * The listener added in setupViews is removed here and in onDestroy, so the manager stops
     * calling back into a finishing or destroyed activity.
     */
    override fun finish() {
        (ChatManagerProvider.getInstance() as ChatManager2).groupListeners.remove(this)

        super.finish()
    }

    override fun onDestroy() {
        (ChatManagerProvider.getInstance() as ChatManager2).groupListeners.remove(this)
        super.onDestroy()
    }

    override fun configureTitleBar(adapter: ChooseFriendsAdapter) {
        // Limits how many users the adapter lets the user select.
        adapter.maxSelectCount = (MAX_MEMBERS as Number).toInt()

        adapter.showSelectedState = true

        adapter.titleResId = 2131952075
    }

    override fun loadMembers() {
        // Loading is shown even if conversation is null, in which case no request follows.
        showLoading()

        conversation?.let {
            conversation ->
            ChatAnimatedContent.inviteMembers(ChatManagerProvider.getInstance(), conversation.deepCopy() ,
                ChatMsgHandler(7,this@ChooseFriendsJoinGroupActivity)
                )
        }
    }

    override fun setupViews() {
        (ChatManagerProvider.getInstance() as ChatManager2).groupListeners.add(this)

        setTitleText(LocalizedStrings.getString(R.string.add_members_title))
        getBinding().countText.text =
            LocalizedStrings.getFormattedString(R.string.selected_count, 0)
        getBinding().confirmButton.text = LocalizedStrings.getString(R.string.complete)
        // The confirm button starts disabled, half-transparent and with a count of 0, since
        // nothing is selected yet.
        getBinding().confirmButton.alpha = 0.5f
        getBinding().footer.alpha = 0.5f
        getBinding().confirmButton.isEnabled = false
        getBinding().confirmButton.setOnClickListener(ClickActionListener(15, this))
    }

}
