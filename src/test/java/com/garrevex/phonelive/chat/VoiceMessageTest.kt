package com.garrevex.phonelive.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgViewStyle
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.ChatUsers
import testsupport.ShadowMicrophone
import testsupport.popupButtons
import testsupport.tap
import testsupport.waitFor
import java.io.File
import java.time.Duration

/**
 * A voice clip recorded by holding the record button is sent (a too-short press is refused);
 * a received voice message plays on a tap, is marked read, and stops on a second tap;
 * its long-press menu turns it into text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMicrophone::class])
class VoiceMessageTest {

    private fun openChat(peer: String): PrivateChatActivity {
        val main = ChatUsers.openMain()
        val messages = ChatUsers.openMessages(main)
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(PrivateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun press(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.width / 2f, view.height / 2f, 0))
    }

    private fun sounds(owner: String, peer: String): List<V2TIMMessage> {
        var found: List<V2TIMMessage>? = null
        V2TIMManager.standInRunAs(owner) {
            V2TIMManager.getMessageManager().getHistoryMessageList(
                V2TIMMessageListGetOption().apply { userID = peer; count = 20; getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG },
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(t: List<V2TIMMessage>) { found = t.filter { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND } }
                    override fun onError(code: Int, desc: String?) { found = emptyList() }
                })
        }
        waitFor { found != null }
        return found!!
    }

    private fun untilPlaying(msg: com.garrevex.phonelive.bean.ChatMsgEntity) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (!msg.voiceExt().isPlaying && System.currentTimeMillis() < deadline) {
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
    }

    @Test
    fun recordSendRefuseShortPlayReceivedAndConvertToText() {
        val me = ChatUsers.signIn("Talker")
        val bob = ChatUsers.user("Bob")
        ChatUsers.sendText(bob[0], me[0], "hi")
        val chat = openChat("Bob")
        waitFor { chat.adapter.itemCount == 2 }
        val input = chat.chatActionView.binding
        tap(input.btnVoice)
        waitFor { input.layoutVoiceRecord.visibility == View.VISIBLE && input.btnRecord.width > 0 }

        // A press of under two seconds sends nothing and says the recording is too short.
        Thread.sleep(600)
        press(input.btnRecord, MotionEvent.ACTION_DOWN)
        press(input.btnRecord, MotionEvent.ACTION_UP)
        assertEquals(chat.getString(app.R.string.s_0315), input.tvRecordTime.text.toString())
        assertEquals(2, chat.adapter.itemCount)

        // The notice stays for half a second; held for over two seconds: the clip goes out and Bob has it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        Thread.sleep(600)
        press(input.btnRecord, MotionEvent.ACTION_DOWN)
        waitFor { chat.getRecordIndicator().visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, chat.getRecordIndicator().visibility)
        Thread.sleep(2300)
        press(input.btnRecord, MotionEvent.ACTION_UP)
        waitFor { chat.adapter.itemCount == 3 && chat.adapter.firstMessage.status == ChatMsgStatus.SUCCEED }
        assertEquals(ChatMsgViewStyle.VoiceRight, chat.adapter.firstMessage.msgStyle())
        assertEquals(View.GONE, chat.getRecordIndicator().visibility)
        val sent = sounds(bob[0], me[0])
        assertEquals(1, sent.size)
        assertEquals(2, sent[0].soundElem.duration)

        // Bob answers with a clip: it plays on a tap and counts as heard; a second tap stops it.
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "bob.m4a").also { ShadowMicrophone.writeClip(it, 3000) }
        ChatUsers.send(bob[0], me[0], null) { V2TIMManager.getMessageManager().createSoundMessage(clip.absolutePath, 3) }
        waitFor { chat.adapter.itemCount == 4 }
        val received = chat.adapter.firstMessage
        assertEquals(ChatMsgViewStyle.VoiceLeft, received.msgStyle())
        waitFor { chat.getRecyclerView().findViewHolderForAdapterPosition(3) != null }
        var row = chat.getRecyclerView().findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("3 s", row.findViewById<TextView>(app.R.id.msg_duration).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(app.R.id.msg_unread).visibility)
        // (The stand-in's audio output plays a clip at once, so the main looper is run one task at a
        // time to catch the clip playing.)
        tap(row.findViewById(app.R.id.msg_bubble))
        untilPlaying(received)
        assertTrue(received.voiceExt().isPlaying)
        assertTrue(received.voiceExt().isRead)
        assertEquals(View.VISIBLE, row.findViewById<View>(app.R.id.msg_playing).visibility)
        tap(row.findViewById(app.R.id.msg_bubble))
        assertFalse(received.voiceExt().isPlaying)
        waitFor { row.findViewById<View>(app.R.id.msg_playing).visibility == View.GONE }
        assertEquals(View.GONE, row.findViewById<View>(app.R.id.msg_playing).visibility)
        // Played to its end, it stops by itself and its row shows it heard.
        tap(row.findViewById(app.R.id.msg_bubble))
        untilPlaying(received)
        waitFor { !received.voiceExt().isPlaying }
        assertFalse(received.voiceExt().isPlaying)
        row = chat.getRecyclerView().findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(app.R.id.msg_playing).visibility)
        assertEquals(View.GONE, row.findViewById<View>(app.R.id.msg_unread).visibility)

        // Its menu turns it into the text the IM's recogniser gives for it.
        V2TIMManager.standInSetRecognisedText(received.sdkMsg as V2TIMMessage, "see you at eight")
        row = chat.getRecyclerView().findViewHolderForAdapterPosition(3)!!.itemView
        row.findViewById<View>(app.R.id.msg_bubble).performLongClick()
        popupButtons(chat.getRecyclerView()).first().performClick()
        waitFor { received.voiceExt().isToText }
        row = chat.getRecyclerView().findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("see you at eight", row.findViewById<TextView>(app.R.id.msg_voice_text).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(app.R.id.msg_voice_text).visibility)
    }
}
