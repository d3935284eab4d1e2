/*
 * Lets the user pick friends for a new group, using the hooks of BaseChatListActivity.
 * readIntentExtras can preselect one user from the intent, and configureTitleBar copies that
 * selection into the adapter. loadMembers asks the chat manager for conversations with a callback
 * tied to this activity. setupViews enables the confirm button only when something is already
 * selected.
 */
package com.garrevex.phonelive.chat.activity

import app.adapters.TaggedCallback
import android.os.Handler
import android.os.Looper
import app.ui.attach.ClickActionListener
import com.garrevex.phonelive.R
import app.conversation2.ChooseFriendsAdapter
import app.media.LocalizedStrings
import app.chat3.ChatManager2
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider

class ChooseFriendsCreateGroupActivity : BaseChatListActivity() {


    companion object {
        const val DEFAULT_COUNT = 0
    }

    /**
     * Seeded only from the "firstUserId" extra; the adapter receives a copy of its ids in
     * configureTitleBar.
     */
    private val selectedIds = ArrayList<String>()

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** Drops the progress shown while the group is created. */
    fun dismissProgress() = hideLoading()


    override fun readIntentExtras() {
        val firstUserId: String? = intent.getStringExtra("firstUserId")
        // No extra means no preselection, and the screen opens with zero selected.
        firstUserId?.let {
            selectedIds.add(it)
        }
    }

    override fun configureTitleBar(adapter: ChooseFriendsAdapter) {
        // The clear comes first so that calling this again does not add the same ids twice.
        adapter.selectedIds.clear()

        adapter.selectedIds.addAll(selectedIds)

    }

    override fun loadMembers() {

        (ChatManagerProvider.getInstance() as ChatManager)
            .loadConversations(TaggedCallback(5, this@ChooseFriendsCreateGroupActivity))
    }


    override fun setupViews() {
        setTitleText(LocalizedStrings.getString(R.string.new_group))
        // For example, with one preselected user the size is 1, so the button and footer are
        // opaque and the button is enabled. Without one they are half-transparent and the button
        // is disabled.
        getBinding().confirmButton.alpha = if (selectedIds.isNotEmpty()) 1f else 0.5f
        getBinding().footer.alpha = if (selectedIds.isNotEmpty()) 1f else 0.5f
        getBinding().confirmButton.isEnabled = selectedIds.isNotEmpty()
        getBinding().countText.text =
            LocalizedStrings.getFormattedString(R.string.selected_count, selectedIds.size)
        getBinding().confirmButton.text = LocalizedStrings.getString(R.string.next)
        getBinding().confirmButton.setOnClickListener(ClickActionListener(14, this))
    }
}
