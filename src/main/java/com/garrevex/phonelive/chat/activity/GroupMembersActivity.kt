/*
 * Read-only list of a group's members. The conversation is parsed from the JSON extra, the owner
 * is marked in the adapter, and members are loaded through the chat manager starting at 0.
 * setupViews titles the screen with the member count and hides the count text, confirm button and
 * footer. memberAdapter exposes the base class adapter.
 */
package com.garrevex.phonelive.chat.activity

import app.adapters.TaggedHandler
import android.view.View
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import app.conversation2.ChooseFriendsAdapter
import app.media.LocalizedStrings
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import strings.StringTrimmer
import com.google.gson.reflect.TypeToken as TypeAdapterBase

class GroupMembersActivity : BaseChatListActivity() {
    /**
     * Null when the extra is missing, because Gson returns null for the empty string; loadMembers
     * then requests nothing.
     */
    var conversation: ConversationEntity? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun readIntentExtras() {
        val foo: String = intent?.getStringExtra("conversationData") ?: ""
        conversation = StringTrimmer.gson().fromJson(foo,
            object : TypeAdapterBase<ConversationEntity>() {}.type)

    }

    override fun configureTitleBar(adapter: ChooseFriendsAdapter) {
        // Marks the group owner in the list, falling back to an empty string when there is no
        // owner id.
        adapter.selectedUserId = conversation?.groupInfo?.ownerId ?: ""
        adapter.selectMode = true
    }

    override fun loadMembers() {


        conversation?.let {
            (ChatManagerProvider.getInstance() as ChatManager2).loadGroupMembers(
                it.deepCopy(),  DEFAULT_VALUE.toLong(),
                TaggedHandler(14,this@GroupMembersActivity, it ,false)
            )
        }
    }

    override fun setupViews() {

        // With no group info the title shows 0 members.
        val memberCount =    conversation?.groupInfo?.memberCount?:0
        setTitleText(
            LocalizedStrings.getFormattedString(
                R.string.group_members_count, memberCount
            )
        )
        // All selection controls are hidden, because this screen only lists members.
        getBinding().countText.visibility = View.GONE
        getBinding().confirmButton.visibility = View.GONE
        getBinding().footer.visibility = View.GONE
    }

    /**
     * Public access to the adapter held by the base class.
     */
    fun memberAdapter(): ChooseFriendsAdapter = adapter
}
