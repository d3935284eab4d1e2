package com.obrolix.main.activity

import android.content.ClipboardManager
import android.content.Context
import app.topic.TopicCommentsFragment
import backend.BackendStore
import com.obrolix.common.bean.ActiveTopicBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.openTopicFromSearch
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor

/**
 * A topic found by search opens its page: header (name, fans, post count, intro) and the
 * topic's latest posts; follow and unfollow go to the server and come back in the header; the
 * floating button writes a post into the topic and the toolbar icon copies its link. On the
 * owner's own topic the button edits the topic instead.
 */
@RunWith(RobolectricTestRunner::class)
class TopicPageTest {

    @Test
    fun headerPostsFollowPublishShare() {
        val (me, main) = startLoggedIn("Topic fan")
        val store = BackendStore.get()
        val owner = store.standInLogin("Topic owner", true)[0]
        val topic = store.standInTopic(owner, "Mango club", "All about mangoes")
        store.standInPost(owner, "Ripe mangoes", 0, topic)
        store.standInPost(owner, "Mango salad", 0, topic)
        store.standInPost(owner, "Not in the club", 0, "")
        store.standInTopic(me[0], "My papaya club", "")

        val page = openTopicFromSearch(main, "mango")
        val b = page.binding
        assertEquals("# Mango club", b.headerTitleText.text.toString())
        assertEquals("1", b.fansCountText.text.toString())
        assertEquals("2", b.postCountText.text.toString())
        assertTrue(b.descText.text.toString().startsWith("All about mangoes"))
        val posts = page.fragments[0].childFragmentManager.fragments[0] as TopicCommentsFragment
        waitFor { posts.presenter.itemCount == 2 }
        assertEquals(listOf("Mango salad", "Ripe mangoes"), posts.presenter.posts.map { it.text })

        assertEquals("Follow", b.followButton.text.toString())
        tap(b.followButton)
        waitFor { b.fansCountText.text.toString() == "2" }
        assertEquals(page.getString(2131951989), b.followButton.text.toString())
        assertEquals(b.followButton.text.toString(), b.toolbarFollowButton.text.toString())
        tap(b.toolbarFollowButton)
        waitFor { b.fansCountText.text.toString() == "1" }
        assertEquals(page.getString(2131951983), b.followButton.text.toString())

        tap(b.backButton)
        val write = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(CreatePostActivity::class.java.name, write.component!!.className)
        assertEquals(topic, (write.getSerializableExtra("DATA") as ActiveTopicBean).id)
        tap(b.publishButton)
        val clip = (page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("/#/conversation?id=$topic&name=Mango club&inviteCode="))

        // The owner's own topic: the button edits it.
        val own = openTopicFromSearch(main, "papaya")
        assertEquals(page.getString(2131952190), own.binding.followButton.text.toString())
        tap(own.binding.followButton)
        val edit = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MetaTopicEditActivity::class.java.name, edit.component!!.className)
        assertEquals(own.topicId, edit.getStringExtra("DATA"))
    }
}
