package app.post2

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed2.BasePostFragment
import backend.BackendServer
import backend.BackendStore
import com.obrolix.main.activity.PostDetailActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.tap
import testsupport.waitFor
import ui.dialogs.SharePostDialog

/**
 * The share sheet of a post's detail (opened from a card of the latest tab) copies the post's
 * link, and a tap on each of two recent chats sends that chat's user a card of the post.
 */
@RunWith(RobolectricTestRunner::class)
class SharePostTest {

    /** The newest message [peer] got from [owner] in the IM stand-in, as custom data. */
    private fun lastCard(owner: String, peer: String): String {
        // Null means the query has not answered yet, which is what the wait below watches for.
        var data: String? = null
        // The query runs as owner, so the history read is owner's conversation with peer.
        V2TIMManager.standInRunAs(owner) {
            // count = 1 with the local-older type returns only the newest stored message.
            V2TIMManager.getMessageManager().getHistoryMessageList(
                V2TIMMessageListGetOption().apply { userID = peer; count = 1; getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG },
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    // If the newest message carries no custom data, the result is the empty string
                    // rather than null, so the wait still ends.
                    override fun onSuccess(t: List<V2TIMMessage>) { data = t.firstOrNull()?.customElem?.data?.let { String(it) } ?: "" }
                    // A failed query also stores a value, so the caller's wait ends instead of
                    // spinning.
                    override fun onError(code: Int, desc: String?) { data = "" }
                })
        }
        waitFor { data != null }
        return data!!
    }

    @Test
    fun copyLinkAndSendCardToTwoChats() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the latest tab shows every post the stand-in holds
        val me = ChatUsers.signIn("Sharer")
        val friends = listOf(ChatUsers.user("Ada"), ChatUsers.user("Bo"))
        val post = st.standInPost(ChatUsers.user("Poet")[0], 0, "Roses are red")
        // Each friend texts the sharer so both become recent chats; the sheet's chat list is later
        // expected to hold exactly these 2.
        friends.forEach { ChatUsers.sendText(it[0], me[0], "hi") }

        val main = ChatUsers.openMain()
        // Page index 2 is the latest tab that the card is opened from.
        main.tabsPage!!.viewPager.currentItem = 2
        val list = (main.tabsPage!!.pages[2] as BasePostFragment).refreshView.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // The intent the tap started is replayed into a built activity, because the detail screen
        // is only created when the test builds it.
        val screen = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitFor { (screen.detailFragment?.itemCount ?: 0) > 0 } // the detail read sets the share button's listener
        // Looking the dialog up by tag after each tap returns the newly shown sheet, not one
        // dismissed earlier.
        fun sheet(): SharePostDialog {
            tap(screen.findViewById(2131362105))
            waitFor { screen.supportFragmentManager.findFragmentByTag("SharePostToConversationDialog") != null }
            return screen.supportFragmentManager.findFragmentByTag("SharePostToConversationDialog") as SharePostDialog
        }

        // secondView is treated as the copy entry: the clipboard is read straight after the tap.
        tap(sheet().binding.secondView as View)
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // Passing clip as the message shows the copied text if the check fails.
        assertTrue(clip, clip.contains(post))

        // Positions 0 and 1 cover both chats without assuming their order; the per-friend checks
        // below find each card wherever it went.
        for (position in 0..1) {
            val chats = sheet().binding.sixthView as RecyclerView
            // The chat list fills asynchronously after the sheet opens, so the count and the bound
            // row are awaited together.
            waitFor { chats.adapter!!.itemCount == 2 && chats.findViewHolderForAdapterPosition(position) != null }
            tap(chats.findViewHolderForAdapterPosition(position)!!.itemView)
            // The sheet closing is the sign that the send for this chat has been started; the next
            // round must open a new sheet.
            waitFor { screen.supportFragmentManager.findFragmentByTag("SharePostToConversationDialog") == null }
        }
        for (friend in friends) {
            // The friend's newest message stays the earlier "hi" text until the card lands, so the
            // loop polls for the quoted "Post" marker in the custom data.
            waitFor { lastCard(friend[0], me[0]).contains("\"Post\"") }
            val card = lastCard(friend[0], me[0])
            // The card must carry both the value standInPost returned and the post's text.
            assertTrue(card, card.contains(post) && card.contains("Roses are red"))
        }
    }
}
