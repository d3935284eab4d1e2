/*
 * Drives the private chat screen under Robolectric to check image messages end to end. openChat
 * reaches the first conversation through the main screen's message tab, pick answers the album
 * picker the chat starts with a PNG written by image, and images reads a user's local history to
 * confirm what arrived. The one test must run in order, because each waitFor counts adapter rows
 * built up by earlier steps: two after the seeded text, three and four after the picks, and five
 * after the reply. The reply then opens the preview pager, its grid gallery and its save button,
 * which writes into the media store installed just before.
 */
package com.garrevex.phonelive.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgViewStyle
import com.garrevex.phonelive.chat.activity.ChatImageGalleryActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import chat.image.ChatImagePresenter
import com.obrolix.common.custom.CommonRefreshView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.MediaStoreStandIn
import testsupport.ChatUsers
import testsupport.tap
import testsupport.views
import testsupport.waitFor
import java.io.File

/**
 * Two images picked from the album (with photo access or without) go out as image messages
 * and reach the peer; a tapped image opens the preview pager on the chat's images, whose bar
 * opens them as a grid and whose save button stores it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatImagesTest {

    /**
     * Opens the main screen and its message tab, then clicks the first conversation row. The click
     * starts the chat from the main activity, so the started intent is taken from its shadow and
     * built into a fully set-up PrivateChatActivity.
     */
    private fun openChat(): PrivateChatActivity {
        val main = ChatUsers.openMain()
        val messages = ChatUsers.openMessages(main)
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        // findViewHolderForAdapterPosition returns null until the RecyclerView has bound that row,
        // so clicking before this wait would throw on the non-null assertion.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return Robolectric.buildActivity(PrivateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Writes a 40×30 bitmap filled with one color into the app cache as a lossless PNG. Different
     * colors give different bytes, which the save check at the end compares byte for byte.
     */
    private fun image(name: String, color: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Taps the panel's album button and answers the picker with [file]. */
    private fun pick(chat: PrivateChatActivity, file: File?) {
        // The album button must start an ACTION_PICK request for a result; the shadow records it,
        // so the test can answer it without a real picker.
        tap(chat.getActionPanel().findViewById(app.R.id.btn_image))
        val request = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        // A null file answers as a closed picker, with RESULT_CANCELED and no data; otherwise the
        // answer is RESULT_OK with a file Uri as the chosen item.
        val data = file?.let { Intent().setData(Uri.fromFile(it)) }
        shadowOf(chat).receiveResult(request.intent, if (file == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, data)
    }

    /**
     * Runs as owner to read up to 20 local messages of the conversation with peer, and keeps only
     * image elements. An error yields an empty list, so a failed read shows up as a size mismatch
     * rather than a hang.
     */
    private fun images(owner: String, peer: String): List<V2TIMMessage> {
        var found: List<V2TIMMessage>? = null
        V2TIMManager.standInRunAs(owner) {
            V2TIMManager.getMessageManager().getHistoryMessageList(
                V2TIMMessageListGetOption().apply { userID = peer; count = 20; getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG },
                object : V2TIMValueCallback<List<V2TIMMessage>> {
                    override fun onSuccess(t: List<V2TIMMessage>) { found = t.filter { it.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE } }
                    override fun onError(code: Int, desc: String?) { found = emptyList() }
                })
        }
        // The callback may arrive later, so the null sentinel is polled until either branch has
        // set it.
        waitFor { found != null }
        return found!!
    }

    @Test
    fun sendTwoPickedImagesAndOpenOneInThePreview() {
        val me = ChatUsers.signIn("Painter")
        val bob = ChatUsers.user("Bob")
        ChatUsers.sendText(bob[0], me[0], "show me")
        val chat = openChat()
        // The one seeded text leaves two adapter rows, and the counts below grow from this base.
        waitFor { chat.adapter.itemCount == 2 }

        // A picker closed without a choice sends nothing.
        pick(chat, null)
        // A cancel produces no event to wait for, so the main looper is drained ten times with
        // short sleeps. This gives any wrongly sent message time to appear before the count is
        // checked.
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(30) }
        assertEquals(2, chat.adapter.itemCount)

        pick(chat, image("red.png", Color.RED))
        // Besides the new row, the wait also covers the send status reaching SUCCEED, so the
        // upload has finished before the next pick.
        waitFor { chat.adapter.itemCount == 3 && chat.adapter.firstMessage.status == ChatMsgStatus.SUCCEED }
        // Once photo access is granted, the album button still opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        pick(chat, image("blue.png", Color.BLUE))
        waitFor { chat.adapter.itemCount == 4 && chat.adapter.firstMessage.status == ChatMsgStatus.SUCCEED }
        // Both sent images render with the right-hand image style used for own messages.
        assertEquals(listOf(ChatMsgViewStyle.ImgRight, ChatMsgViewStyle.ImgRight), chat.adapter.messages.takeLast(2).map { it.msgStyle() })
        // Scrolling binds row 3 so its views can be read; its progress view must be GONE once the
        // send has succeeded.
        chat.getRecyclerView().scrollToPosition(3)
        waitFor { chat.getRecyclerView().findViewHolderForAdapterPosition(3) != null }
        val sentRow = chat.getRecyclerView().findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals(View.GONE, sentRow.findViewById<View>(app.R.id.msg_progress).visibility)
        // The peer's own history holds both images, which proves they left this device and are not
        // only in the local list.
        assertEquals(2, images(bob[0], me[0]).size)

        // Bob answers with an image: it shows on the left, and a tap opens it in the preview pager.
        val reply = image("green.png", Color.GREEN)
        // The peer creates the reply as an image message from the green file's path, so its bytes
        // are the reference for the save step.
        ChatUsers.send(bob[0], me[0], null) { V2TIMManager.getMessageManager().createImageMessage(reply.absolutePath) }
        waitFor { chat.adapter.itemCount == 5 }
        assertEquals(ChatMsgViewStyle.ImgLeft, chat.adapter.firstMessage.msgStyle())
        chat.getRecyclerView().scrollToPosition(4)
        waitFor { chat.getRecyclerView().findViewHolderForAdapterPosition(4) != null }
        val row = chat.getRecyclerView().findViewHolderForAdapterPosition(4)!!.itemView
        tap(row.findViewById(app.R.id.msg_image))
        // The tap on the image starts the preview for a result; the class-name check fails if the
        // tap opened anything else.
        val opened = shadowOf(chat).nextStartedActivityForResult
        assertEquals(PreviewChatImgActivity::class.java.name, opened.intent.component!!.className)
        val preview = Robolectric.buildActivity(PreviewChatImgActivity::class.java, opened.intent).setup().get()
        val pager = preview.binding.thirdView as ViewPager2
        // The pager gets its adapter asynchronously. It holds the chat's three images (two sent,
        // one received) and opens on index 2, the tapped reply.
        waitFor { (pager.adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(2, pager.currentItem)

        // The page's bar opens the chat's images as a grid.
        val page = preview.supportFragmentManager.findFragmentByTag("f" + pager.adapter!!.getItemId(2)) as ChatImagePresenter
        // The page's binding and listeners are only used once the fragment is resumed.
        waitFor { page.isResumed }
        tap(page.binding.bar)
        // The bar starts the gallery with a plain start, so the intent is read from the preview's
        // shadow rather than as a result request.
        val gallery = Robolectric.buildActivity(ChatImageGalleryActivity::class.java, shadowOf(preview).nextStartedActivity).setup().get()
        // The grid is the RecyclerView of the first CommonRefreshView in the gallery's view tree;
        // waiting for row 2 makes sure all three cells are bound.
        val grid = views(gallery.window.decorView).filterIsInstance<CommonRefreshView>().first().recyclerView
        waitFor { grid.findViewHolderForAdapterPosition(2) != null }
        assertEquals(3, grid.adapter!!.itemCount)
        assertTrue(grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(app.R.id.id_04ac) is ImageView)

        // Once the shown image is in, its save button writes it into the media store.
        MediaStoreStandIn.install()
        app.media.lastClickTime = 0
        waitFor { page.isResumed && page.binding.progress.visibility == View.GONE }
        // The save is seen only through the toast text, so the test waits for it before reading
        // the stored item.
        tap(page.binding.close)
        waitFor { ShadowToast.getTextOfLatestToast() == "Image saved" }
        // single() fails unless exactly one item was written. It must be finished rather than
        // pending, sit two levels under a DCIM directory, and hold exactly the reply's PNG bytes.
        val saved = MediaStoreStandIn.items.single()
        assertEquals(false, saved.pending)
        assertEquals("DCIM", saved.file.parentFile!!.parentFile!!.name)
        assertArrayEquals(reply.readBytes(), saved.file.readBytes())
    }
}
