/*
 * Seeds a user with two posts and a like by the viewer, then opens that user's home through
 * openUserHome. It checks the header, the posts, the follow toggle, chat and the avatar preview,
 * then the viewer's own profile tab. Started activities are read through next, one intent per tap,
 * so each tap's screen is checked before the next tap.
 */
package com.obrolix.main.activity

import android.view.View
import app.api.ImageSelectionHelper
import app.api.PostApi
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import app.dynamic.dialog.FadeInDialog
import app.media.openUserHome
import app.userpost.StaggeredPostFragment
import app.userpost.UserPostListFragment
import backend.BackendStore
import com.obrolix.common.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.opened
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor

/**
 * Another user's home shows the header and their posts; follow and unfollow from the button
 * (the fans count follows the server), chat opens the conversation, the avatar opens its preview.
 * The own profile tab lists the liked posts and its entries open wallet, tasks, creator centre,
 * profile editor, invitation page and settings.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    /**
     * Reads the application-wide queue of started activities, so a start from any activity counts;
     * the !! fails if the tap started nothing.
     */
    private fun next(): String = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className

    @Test
    fun otherUsersHomeAndOwnMenu() {
        val (me, main) = startLoggedIn("Viewer")
        val store = BackendStore.get()
        val star = store.standInLogin("Star", true)[0]
        // The first post's id is kept so the viewer can like it below.
        val first = store.standInPost(star, "First by star", 0, "")
        store.standInPost(star, "Second by star", 0, "")
        store.standInPost(me[0], "Mine", 0, "")
        var liked = false
        // The like goes through PostApi before any screen opens. Code 0 counts as success, and the
        // liked tab later shows exactly this post.
        PostApi.toggleLike(first, object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<String>?) { liked = code == 0 }
        })
        waitFor { liked }

        openUserHome(main, star)
        val home = opened(UserHomeActivity::class.java)!!
        val page = home.userHomeHelper
        // hintText carries the user's name and nameText the fans count, which starts at 0.
        waitFor { page.binding.hintText.text.toString() == "Star" }
        assertEquals("Star", page.binding.hintText.text.toString())
        assertEquals("0", page.binding.nameText.text.toString())
        val posts = page.pageFragments[0] as UserPostListFragment
        waitFor { posts.presenter.itemCount == 2 }
        // Posts come newest first, and the viewer's own post does not appear on Star's page.
        assertEquals(listOf("Second by star", "First by star"), posts.presenter.posts.map { it.text })

        // The first tap follows and the count rises to 1; the second tap unfollows and the count
        // drops back to 0.
        tap(page.binding.thirdButton)
        waitFor { page.isFollowed && page.binding.nameText.text.toString() == "1" }
        assertTrue(page.isFollowed)
        assertEquals("1", page.binding.nameText.text.toString())
        tap(page.binding.thirdButton)
        waitFor { !page.isFollowed && page.binding.nameText.text.toString() == "0" }
        assertFalse(page.isFollowed)

        tap(page.binding.fourthButton)
        assertEquals(PrivateChatActivity::class.java.name, next())
        // Idling the main looper lets the dialog's fragment transaction commit, so the tag lookup
        // can find it.
        tap(page.binding.avatarIcon)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(home.supportFragmentManager.findFragmentByTag("UserAvatarPreviewDialog") is FadeInDialog)

        main.showTab(4)
        val own = main.profilePage!!
        // The own profile hides sendButton.
        waitFor { own.binding.sendButton.visibility == View.GONE }
        assertEquals(View.GONE, own.binding.sendButton.visibility)
        val likedTab = own.pageFragments[1] as StaggeredPostFragment
        own.binding.viewPager.currentItem = 1
        // The liked page is only added once its pager page is selected, so the wait checks isAdded
        // as well as the single liked post.
        waitFor { likedTab.isAdded && likedTab.presenter.itemCount == 1 }
        assertEquals("First by star", likedTab.presenter.posts[0].text)
        val entries = listOf(own.binding.tabLayout to MyWalletActivity::class.java, own.binding.bottomLayout to TaskCenterActivity::class.java,
            own.binding.headerLayout to CreatorCenterActivity::class.java, own.binding.firstButton to EditProfileActivity::class.java,
            own.binding.secondButton to WebViewActivity::class.java, own.binding.backIcon to SettingActivity::class.java)
        // Each entry must start exactly its paired screen. next consumes one started intent per
        // tap, so the order of taps and checks must stay in step.
        for ((entry, screen) in entries) {
            tap(entry)
            assertEquals(screen.name, next())
        }
    }
}
