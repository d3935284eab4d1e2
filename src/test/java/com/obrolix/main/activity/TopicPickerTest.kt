/*
 * Seeds three topics owned by a second account, opens the new-post screen from main's tab 2, and
 * drives the topic sheet found by its fragment tag. The sheet's binding view named angry runs the
 * search. An empty query is answered with the key_add_evm_wallet toast. After a pick, the post
 * screen must hold the topic's name and bean, and the sheet must be removed.
 */
package com.obrolix.main.activity

import android.os.Looper
import app.dynamic.dialog.TopicListFragment
import backend.BackendStore
import com.obrolix.common.bean.ActiveTopicBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.opened
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor

/**
 * The new-post screen's topic row opens the topic sheet with every topic; an empty search is
 * refused with a hint, a word keeps the topics that hold it, and a tapped topic is attached to the
 * post and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class TopicPickerTest {

    @Test
    fun searchAndPickTopic() {
        val (_, main) = startLoggedIn("Picker")
        val store = BackendStore.get()
        val owner = store.standInLogin("Grower", true)[0]
        store.standInTopic(owner, "Guava fans", "")
        // The id is kept to check that the picked bean is this exact topic.
        val jam = store.standInTopic(owner, "Guava jam", "")
        store.standInTopic(owner, "Lime squeeze", "")

        main.showTab(2)
        val post = opened(CreatePostActivity::class.java)!!
        tap(post.findViewById(com.obrolix.main.R.id.ll_topic))
        // Idling commits the sheet fragment so that the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = post.supportFragmentManager.findFragmentByTag("PostChooseTopicSheetDialog") as TopicListFragment
        val list = sheet.binding.refreshView
        // Waits for at least three items because the shared store may hold other topics;
        // containsAll checks only the seeded names.
        waitFor { (sheet.adapter?.itemCount ?: 0) >= 3 }
        assertTrue(sheet.adapter!!.items.map { (it as ActiveTopicBean).name }.containsAll(listOf("Guava fans", "Guava jam", "Lime squeeze")))

        tap(sheet.binding.angry)
        assertEquals(post.getString(com.obrolix.main.R.string.key_add_evm_wallet), ShadowToast.getTextOfLatestToast())
        sheet.binding.edit.setText("guava")
        tap(sheet.binding.angry)
        // The lower-case "guava" matches both capitalised Guava topics and not "Lime squeeze", so
        // two rows remain, fans before jam.
        waitFor { sheet.adapter!!.itemCount == 2 }
        assertEquals(listOf("Guava fans", "Guava jam"), sheet.adapter!!.items.map { (it as ActiveTopicBean).name })

        // Position 1 is "Guava jam" in the order asserted just above.
        tap(list.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView)
        // Idling lets the pick update the post screen and dismiss the sheet before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Guava jam", post.topicTextView!!.text.toString())
        assertEquals(jam, post.topicBean!!.id)
        assertNull(post.supportFragmentManager.findFragmentByTag("PostChooseTopicSheetDialog"))
    }
}
