package com.garrevex.phonelive.chat

import android.view.View
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.SystemChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.waitFor

/**
 * The message tab's system-channel row ("-9999") opens the system channel, which lists the
 * IM's system-channel conversations and shows its empty state when there are none. Nothing in
 * the app makes that row (see README), so the test hands it to the tab's own click handler.
 */
@RunWith(RobolectricTestRunner::class)
class SystemChannelTest {

    @Test
    fun theChannelRowOpensTheChannelWithItsEmptyState() {
        val me = ChatUsers.signIn("Reader of notices")
        ChatUsers.sendText(ChatUsers.user("Penpal")[0], me[0], "not a notice")
        val main = ChatUsers.openMain()
        val messages = ChatUsers.openMessages(main)
        messages.binding.pageView.adapter.onItemClick!!.invoke(ConversationEntity(id = "-9999", name = "System", isSystemChannel = true))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SystemChannelActivity::class.java.name, intent.component!!.className)

        val channel = Robolectric.buildActivity(SystemChannelActivity::class.java, intent).setup().get()
        val list = channel.binding.refreshView
        waitFor { list.emptyLayout?.visibility == View.VISIBLE }
        assertEquals(0, list.recyclerView.adapter!!.itemCount)
    }
}
