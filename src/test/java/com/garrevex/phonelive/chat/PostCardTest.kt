/*
 * Sends four of the user's own posts through the chat's post chooser as cards and checks which
 * view holder class draws each card, first on the sender's side and then on the receiver's. It
 * also checks that tapping a card starts either the player or the post detail screen. The chooser
 * runs as its own activity, and its result intent is handed back to the chat by hand. The private
 * row helper scrolls before waiting, because cards are taller than text bubbles and a later
 * position may not be bound otherwise. cards gathers every row from position 2 on into a map keyed
 * by the title each card shows.
 */
package com.garrevex.phonelive.chat

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.ConstraintMessageHolder
import app.chat.holder.EllipsizeMessageHolder
import app.chat.holder.EmojiMessageHolder
import app.chat.holder.FrameMessageHolder
import app.chat.holder.ImageMessageHolder
import app.chat.holder.StatusMessageHolder
import app.chat.holder.StatusTextMessageHolder
import app.chat.holder.SuperTextMessageHolder
import app.post.ShareGridFragment
import backend.BackendStore
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.chat.MessageMenuTest.Companion.openFromList
import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import com.obrolix.main.activity.PostDetailActivity
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor

/** Own posts of each kind picked in the chat's post chooser are sent as cards; a received card opens its post or the player. */
@RunWith(RobolectricTestRunner::class)
class PostCardTest {

    /** The row at [position], scrolled into view (a card is taller than a text bubble). */
    private fun row(chat: com.garrevex.phonelive.chat.activity.PrivateChatActivity, position: Int): android.view.View {
        // Scrolling first lets the shared row helper find a holder for a position below the
        // visible rows.
        chat.getRecyclerView().scrollToPosition(position)
        return MessageMenuTest.row(chat, position)
    }

    @Test
    fun sendOwnPostsOfEachKindAndOpenTheReceivedCards() {
        val me = ChatUsers.signIn("Sharer")
        val ann = ChatUsers.user("Anneke")
        val store = BackendStore.get()
        // The four posts differ in their second argument and extra strings; the asserted holder
        // classes below tie each title to the card type it produced.
        store.standInPost(me[0], 1, "Lake at dawn", "http://127.0.0.1:9/lake.jpg")
        store.standInPost(me[0], 2, "Hill at dusk", "http://127.0.0.1:9/hill.mp4", "http://127.0.0.1:9/hill.jpg")
        store.standInPost(me[0], 0, "Notes from the road")
        // The final "7" is what the receiver's post_voice label must later show as 00:07.
        store.standInPost(me[0], 3, "Morning birds", "http://127.0.0.1:9/birds.mp3", "7")
        // The received text creates the conversation that openFromList clicks at row 0 and takes
        // position 1.
        ChatUsers.sendText(ann[0], me[0], "show me")
        val chat = openFromList()
        waitFor { chat.adapter.itemCount == 2 }

        // The panel's post button opens the chooser; the four own posts are picked and sent.
        tap(chat.getActionPanel().findViewById(app.R.id.btn_share))
        // The request is kept because its intent builds the chooser and later routes the result
        // back with a matching request.
        val request = shadowOf(chat).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(SharePostChooseActivity::class.java, request.intent).setup().get()
        val page = chooser.supportFragmentManager.fragments.filterIsInstance<ShareGridFragment>().first()
        val grid = page.binding.secondaryView.recyclerView
        // Waits until all four posts are listed and the last is bound, so every tap below has a
        // holder.
        waitFor { grid.adapter!!.itemCount == 4 && grid.findViewHolderForAdapterPosition(3) != null }
        // Each tap selects one post; all four are picked before the chooser is closed.
        for (position in 0..3) {
            tap(grid.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        tap(chooser.binding.c)
        // receiveResult passes the chooser's result intent to the chat's result handling, as the
        // platform would on return.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        // Six rows are the two existing ones plus four cards, and drop(2) restricts the status
        // check to the cards.
        waitFor { chat.adapter.itemCount == 6 && chat.adapter.messages.drop(2).all { it.status == ChatMsgStatus.SUCCEED } }
        // On the sender's side each title must map to the holder class listed with it.
        assertEquals(mapOf("Lake at dawn" to ImageMessageHolder::class, "Hill at dusk" to StatusMessageHolder::class, "Notes from the road" to FrameMessageHolder::class, "Morning birds" to StatusTextMessageHolder::class),
            cards(chat).mapValues { it.value::class })

        // Anneke's chat shows the four cards; the video card opens the player, the others the post's detail.
        Groups.switchTo(ann)
        val hers = openFromList()
        // The receiver's chat holds the same six rows: the earlier text, one more row and the four
        // cards.
        waitFor { hers.adapter.itemCount == 6 }
        val received = cards(hers)
        // Received cards use different holder classes from the sender's for the same titles.
        assertEquals(mapOf("Lake at dawn" to SuperTextMessageHolder::class, "Hill at dusk" to ConstraintMessageHolder::class, "Notes from the road" to EllipsizeMessageHolder::class, "Morning birds" to EmojiMessageHolder::class),
            received.mapValues { it.value::class })
        assertEquals("Sharer", received.getValue("Notes from the road").itemView.findViewById<TextView>(app.R.id.post_author).text.toString())
        assertEquals("00:07", received.getValue("Morning birds").itemView.findViewById<TextView>(app.R.id.post_voice).text.toString())
        // Each tap is checked against nextStartedActivity, which is consumed per read, so each
        // assertion sees only the screen that tap started; the title is the failure message.
        for ((title, screen) in listOf("Hill at dusk" to ShortVideoPlayActivity::class, "Notes from the road" to PostDetailActivity::class, "Lake at dawn" to PostDetailActivity::class)) {
            // cards is rebuilt on each pass because scrolling in the previous pass may have
            // rebound the holders.
            tap(cards(hers).getValue(title).itemView.findViewById(app.R.id.msg_bubble))
            assertEquals(title, screen.java.name, shadowOf(hers).nextStartedActivity.component!!.className)
        }
    }

    /** The post cards of [chat] (rows 2 on) by the title each shows. */
    private fun cards(chat: com.garrevex.phonelive.chat.activity.PrivateChatActivity): Map<String, RecyclerView.ViewHolder> = (2 until chat.adapter.itemCount).associate {
        // Called only for its scroll and wait; the holder is then read from the list.
        row(chat, it)
        val holder = chat.getRecyclerView().findViewHolderForAdapterPosition(it)!!
        holder.itemView.findViewById<TextView>(app.R.id.post_title).text.toString() to holder
    }
}
