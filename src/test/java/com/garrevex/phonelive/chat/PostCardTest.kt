package com.garrevex.phonelive.chat

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.media.AppUtils
import app.post.ShareGridFragment
import backend.BackendStore
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgViewStyle
import com.garrevex.phonelive.bean.PostMsgExt
import com.garrevex.phonelive.chat.MessageMenuTest.Companion.openFromList
import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.activity.PostDetailActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.tap
import testsupport.waitFor
import app.json.JsonParser

/** J59: own posts picked in the chat's post chooser are sent as cards; a received card opens its post. */
@RunWith(RobolectricTestRunner::class)
class PostCardTest {

    /** The row at [position], scrolled into view (a card is taller than a text bubble). */
    private fun row(chat: com.garrevex.phonelive.chat.activity.PrivateChatActivity, position: Int): android.view.View {
        chat.getRecyclerView().scrollToPosition(position)
        return MessageMenuTest.row(chat, position)
    }

    @Test
    fun sendTwoOwnPostsAndOpenAReceivedCard() {
        val me = ChatUsers.signIn("Sharer")
        val ann = ChatUsers.user("Anneke")
        val store = BackendStore.get()
        store.standInPost(me[0], 1, "Lake at dawn", "http://127.0.0.1:9/lake.jpg")
        store.standInPost(me[0], 1, "Hill at dusk", "http://127.0.0.1:9/hill.jpg")
        ChatUsers.sendText(ann[0], me[0], "show me")
        val chat = openFromList()
        waitFor { chat.adapter.itemCount == 2 }

        // The panel's post button opens the chooser; both own posts are picked and sent.
        tap(chat.getActionPanel().findViewById(app.R.id.btn_share))
        val request = shadowOf(chat).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(SharePostChooseActivity::class.java, request.intent).setup().get()
        val page = chooser.supportFragmentManager.fragments.filterIsInstance<ShareGridFragment>().first()
        val grid = page.binding.secondaryView.recyclerView
        waitFor { grid.adapter!!.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }
        for (position in 0..1) {
            tap(grid.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        tap(chooser.binding.c)
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(chooser).resultIntent)
        waitFor { chat.adapter.itemCount == 4 && chat.adapter.messages.drop(2).all { it.status == ChatMsgStatus.SUCCEED } }
        assertEquals(listOf(ChatMsgViewStyle.PostImageRight, ChatMsgViewStyle.PostImageRight), chat.adapter.messages.drop(2).map { it.msgStyle() })
        assertEquals(setOf("Lake at dawn", "Hill at dusk"), (2..3).map { row(chat, it).findViewById<TextView>(app.R.id.post_title).text.toString() }.toSet())

        // Anneke shares her post back: its card opens the post's detail.
        val hers = store.standInPost(ann[0], 1, "My garden", "http://127.0.0.1:9/garden.jpg")
        val post = JsonParser.parseObject(PostInfoBean::class.java,
            """{"id":"$hers","uid":"${ann[0]}","type":1,"title":"My garden","thumbs":["http://127.0.0.1:9/garden.jpg"],"userinfo":{"id":"${ann[0]}","user_nickname":"Anneke"}}""")
        ChatUsers.send(ann[0], me[0], null) {
            V2TIMManager.getMessageManager().createCustomMessage(AppUtils.toJson2(PostMsgExt(postInfo = post)).toByteArray())
        }
        waitFor { chat.adapter.itemCount == 5 }
        assertEquals(ChatMsgViewStyle.PostImageLeft, chat.adapter.firstMessage.msgStyle())
        val card = row(chat, 4)
        assertEquals("Anneke", card.findViewById<TextView>(app.R.id.post_author).text.toString())
        tap(card.findViewById(app.R.id.msg_bubble))
        val detail = shadowOf(chat).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, detail.component!!.className)
    }
}
