/*
 * Drives the app from LauncherActivity into MainActivity with three posts on the server, waits for
 * the first tab's grid to bind all three tiles, then long-presses tiles to open the DynamicDialog
 * and taps a choice. Each choice removes one tile after the overlay closes, and a fresh load from
 * the server returns only the untouched post.
 */
package app.dynamic.dialog

import app.account.AccountManager
import app.feed2.BasePostFragment
import app.post2.ImagePostItemViewHolder
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor
import testsupport.waitTimed

/**
 * A long press on a recommended grid tile's picture opens the reaction overlay; "not
 * interested in this post" and "not interested in this author" each take the tile off the grid
 * once the server confirms, and the server leaves them out of the next load.
 */
@RunWith(RobolectricTestRunner::class)
class NotInterestedTest {

    @Test
    fun dislikedPostAndAuthorLeaveTheGrid() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the grid shows every post the stand-in holds
        val me = st.standInLogin("Reader", true)
        val cats = st.standInLogin("CatLover", true)
        val dogs = st.standInLogin("DogLover", true)
        val image = st.standInFile("tile.png", ByteArray(0))
        st.standInPost(cats[0], 1, "Cat", image)
        st.standInPost(dogs[0], 1, "Dog", image)
        st.standInPost(cats[0], 0, "Cat again")
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // MainActivity is built from the intent that the launcher started, so it starts with
        // whatever the launcher put in it.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val page = main.tabsPage!!.pages[0] as BasePostFragment
        val grid = page.refreshView.recyclerView
        fun titles() = page.presenter!!.posts.map { it.text }
        // Waiting for the holder at position 2 as well as the count makes sure that tile is bound
        // before it is long-pressed.
        waitFor { page.presenter?.itemCount == 3 && grid.findViewHolderForAdapterPosition(2) != null }
        // Newest first: the last post made heads the list.
        assertEquals(listOf("Cat again", "Dog", "Cat"), titles())

        fun react(position: Int, choice: (DynamicDialog) -> android.view.View) {
            (grid.findViewHolderForAdapterPosition(position) as ImagePostItemViewHolder).imageView.performLongClick()
            waitFor { main.supportFragmentManager.findFragmentByTag("DynamicDialog") != null }
            val overlay = main.supportFragmentManager.findFragmentByTag("DynamicDialog") as DynamicDialog
            tap(choice(overlay))
            waitTimed { main.supportFragmentManager.findFragmentByTag("DynamicDialog") == null }
        }
        // Position 2 is the first "Cat" post; emoji1 drops only that post, so the author's other
        // post stays.
        react(2) { it.binding.emoji1 as android.view.View }
        assertEquals(listOf("Cat again", "Dog"), titles())
        // Position 1 is "Dog"; emoji2 drops by author, and "Cat again" stays because another
        // author wrote it.
        react(1) { it.binding.emoji2 as android.view.View }
        assertEquals(listOf("Cat again"), titles())

        page.refreshView.initData()
        waitFor { page.presenter!!.itemCount == 1 }
        assertEquals(listOf("Cat again"), titles())
    }
}
