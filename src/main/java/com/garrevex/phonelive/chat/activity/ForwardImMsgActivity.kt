/*
 * Picks one or more conversations to forward a chat message to. Callers use
 * forwardMessageWithNickname, which stores the message and trailing text in companion fields
 * before starting the activity, so the screen reads them from there rather than from intent
 * extras. loadMembers requests the first 50 conversations from the IM SDK through a
 * ConversationStore. The adapter allows unlimited selection, and selection changes go to a
 * CallbackAdapter. finish clears the stored message.
 */
package com.garrevex.phonelive.chat.activity

import app.adapters.ListenerAdapter
import app.ui.attach.ClickActionListener
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMManager
import app.conversation2.ChooseFriendsAdapter
import app.media.LocalizedStrings
import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import messaging.FeedState
import app.popup.CallbackAdapter
import app.post.PostActionHandler
import store.ConversationStore

class ForwardImMsgActivity : BaseChatListActivity() {


    companion object {


        /**
         * Companion state shared across instances; it holds the message from
         * forwardMessageWithNickname until finish sets it back to null.
         */
        var forwardedMessage: ChatMsgEntity? = null

        /**
         * finish does not reset this; the next forwardMessageWithNickname call overwrites it.
         */
        var forwardedText =""

        /** Opens the picker that forwards [message], followed by [text], to the chosen chats. */
        @JvmStatic
        fun forwardMessageWithNickname(context: android.content.Context, message: ChatMsgEntity, text: String) {
            forwardedMessage = message
            forwardedText = text
            context.startActivity(android.content.Intent(context, ForwardImMsgActivity::class.java))
        }
    }


    /**
     * Holds the conversations picked as forward targets.
     */
    val selectedConversations = ArrayList<ConversationEntity>()


    override fun finish() {
        forwardedMessage = null

        super.finish()
    }

    override fun configureTitleBar(adapter: ChooseFriendsAdapter) {

        // Integer.MAX_VALUE gives no practical limit on how many conversations can be chosen.
        adapter.maxSelectCount = Integer.MAX_VALUE



        adapter.onSelectionChanged = CallbackAdapter(27, this@ForwardImMsgActivity)


    }

    override fun loadMembers() {

        showLoading()


        // The same listener backs the store's action handler and both FeedState arguments, so all
        // their results come back to this activity. The 50 passed to the store matches the page
        // size requested from the SDK.
        val manager = ChatManagerProvider.getInstance() as ChatManager2
        val listener = ListenerAdapter(6, this@ForwardImMsgActivity)
        // First page of 50 conversations, starting from the beginning
        V2TIMManager.getConversationManager().getConversationList(
            0L,
            50,
            ConversationStore(
                manager,
                PostActionHandler(5, listener),
                false,
                50,
                FeedState(listener, 0),
                FeedState(listener, 1),
                3
            )
        )


    }

    override fun setupViews() {
        // Uses the resource-id overload of setTitle, unlike the other pickers, which call
        // setTitleText.
        setTitle(R.string.tab_send)
        getBinding().countText.text =
            LocalizedStrings.getFormattedString(R.string.selected_count_forward, 0)
        getBinding().confirmButton.text = LocalizedStrings.getString(R.string.ok)
        getBinding().confirmButton.alpha = 0.5f
        getBinding().footer.alpha = 0.5f
        // Confirm starts disabled, with a forward count of 0.
        getBinding().confirmButton.isEnabled = false
        getBinding().confirmButton.setOnClickListener(ClickActionListener(16, this))
    }



}
