/*
 * Lets the user pick members to remove from a group chat, built on the shared list base.
 * readIntentData parses the conversation from the intent. setupViews sets the title, a zero
 * selected count, and a dimmed, disabled Remove button. loadMembers, which the base initView calls
 * after setupViews, passes the conversation to saveConversation. saveConversation asks
 * ChatManager2 to load the group members.
 */
package com.garrevex.phonelive.chat.activity

import strings.StringTrimmer
import app.media.LocalizedStrings
import app.dynamic.dialog.ActionSupplier
import app.popup.CallbackAdapter
import app.chat2.ConversationEntityCollectionToken
import app.conversation2.ChooseFriendsAdapter
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.ui.attach.ClickActionListener
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import callbacks.Callback
import callbacks.VoidCallback
import items.ItemBinding

class RemoveGroupMembersActivity : BaseChatListActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    var conversation: ConversationEntity? = null

    override fun readIntentData() {
        val conversationData = intent?.getStringExtra("conversationData") ?: ""
        this.conversation = StringTrimmer.getGson().fromJson<ConversationEntity>(
            conversationData,
            ConversationEntityCollectionToken().type
        )
    }

    override fun configureTitleBar(adapter: ChooseFriendsAdapter) {
        // Turns on the adapter's selection display and sets the header text for removal.
        adapter.showSelectedState = true
        adapter.titleResId = R.string.choose_members_to_remove
    }

    override fun loadMembers() {
        // When no conversation was parsed, nothing is loaded and the list keeps its initial state.
        conversation?.let { convo ->
            saveConversation(
                convo,
                DEFAULT_FLAG.toLong(),
                CallbackAdapter(29,this),
                ActionSupplier(21,this),
            )
        }
    }

    override fun setupViews() {
        setTitleText(LocalizedStrings.getString(R.string.group_setting_remove_members))
        // The count starts at DEFAULT_FLAG, which is 0.
        binding.selectedCountText.text = LocalizedStrings.getFormattedString(
            R.string.selected_members,
            DEFAULT_FLAG
        )
        // The confirm button and icon start at half opacity, and the button starts disabled.
        binding.confirmButton.alpha = 0.5f
        binding.confirmIcon.alpha = 0.5f
        binding.confirmButton.isEnabled = false
        binding.confirmButton.text = LocalizedStrings.getString(R.string.remove)
        binding.confirmButton.setOnClickListener(ClickActionListener(19,this))
    }

    fun saveConversation(
        conversationEntity: ConversationEntity,
        loadingFlags: Long,
        Supplier: Callback,
        voidCallback: VoidCallback
    ) {
        (ChatManagerProvider.getInstance() as ChatManager2).loadGroupMembers(
            conversationEntity.deepCopy(), loadingFlags,ItemBinding(Supplier,this,conversationEntity,voidCallback,12)
        )
    }
}
