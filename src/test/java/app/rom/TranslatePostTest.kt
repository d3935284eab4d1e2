/*
 * Creates a reader and an author who posts one French line, then saves the reader's login. The
 * launcher is started, and its next intent is built into the main screen. From there the test
 * opens the detail of the first latest card and finds the post card at row 0 of the header list
 * inside the detail's footer holder. It taps the card's button twice. The translated text is
 * expected to be the original prefixed with "[en] ".
 */
package app.rom

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.feed2.BasePostFragment
import app.post2.PostViewHolder
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.PostDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor

/**
 * The post card on top of a post's detail (opened from a latest card) translates its text
 * into the app's language through the IM service and shows the translation, with the button
 * turned into "show original"; a second tap shows the original again.
 */
@RunWith(RobolectricTestRunner::class)
class TranslatePostTest {

    @Test
    fun translateAndShowOriginal() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the latest tab shows every post the stand-in holds
        val me = st.standInLogin("Reader", true)
        val author = st.standInLogin("Traveller", true)
        st.standInPost(author[0], 0, "Bonjour tout le monde")
        // Saving the login before the launcher runs makes it start the main screen rather than
        // login.
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        main.tabsPage!!.viewPager.currentItem = 2
        val latest = (main.tabsPage!!.pages[2] as BasePostFragment).refreshView.recyclerView
        waitFor { latest.findViewHolderForAdapterPosition(0) != null }
        tap(latest.findViewHolderForAdapterPosition(0)!!.itemView)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // footerHolder exists only once the detail has loaded; the header list lives inside it.
        waitFor { detail.detailFragment?.footerHolder != null }
        val header = detail.detailFragment.footerHolder.itemView.findViewById<RecyclerView>(R.id.yo)
        waitFor { header.findViewHolderForAdapterPosition(0) != null }
        val card = header.findViewHolderForAdapterPosition(0) as PostViewHolder
        // On this card, the button the code calls shareButton carries the translate label.
        assertEquals("Translate", card.shareButton.text.toString())

        tap(card.shareButton)
        // The translation arrives asynchronously, so the test waits for any change before
        // asserting the exact text.
        waitFor { card.contentText.text.toString() != "Bonjour tout le monde" }
        assertEquals("[en] Bonjour tout le monde", card.contentText.text.toString())
        assertEquals("Show original", card.shareButton.text.toString())

        // The second tap is checked without waiting: going back to the original shows at once.
        tap(card.shareButton)
        assertEquals("Bonjour tout le monde", card.contentText.text.toString())
        assertEquals("Translate", card.shareButton.text.toString())
    }
}
