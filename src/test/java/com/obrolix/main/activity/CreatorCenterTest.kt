package com.obrolix.main.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.post2.FollowUserViewHolder
import app.event.FollowEvent
import backend.BackendStore
import com.obrolix.common.custom.CommonRefreshView
import org.junit.Assert.assertEquals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.opened
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor
import testsupport.waitTimed

/**
 * The creator centre, opened from the own profile's entry, lists the creators from the
 * stand-in, most followed first, with their fans; a creator followed from its row is left out at
 * the next pull down, and once all are followed the pull down shows the empty view.
 */
@RunWith(RobolectricTestRunner::class)
class CreatorCenterTest {

    @Test
    fun creatorsListedFollowedAndRefreshed() {
        BackendStore.get().reset()
        val store = BackendStore.get()
        val big = store.standInLogin("Big creator", true)[0]
        val small = store.standInLogin("Small creator", true)[0]
        store.standInFollow(small, big)
        val (_, main) = startLoggedIn("Viewer")
        main.showTab(4)
        tap(main.profilePage!!.binding.headerLayout)
        val centre = opened(CreatorCenterActivity::class.java)!!
        val refresh = centre.findViewById<CommonRefreshView>(com.obrolix.main.R.id.refreshView)
        val list: RecyclerView = refresh.recyclerView
        // The two creators and the official account.
        waitFor { list.adapter?.itemCount == 3 }
        fun names(): List<String> {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as FollowUserViewHolder).titleText.text.toString() }
        }
        assertEquals("Big creator", names()[0])
        assertEquals(setOf("Big creator", "Small creator", "Obrolix"), names().toSet())
        val first = list.findViewHolderForAdapterPosition(0) as FollowUserViewHolder
        assertEquals(centre.getString(com.garrevex.phonelive.R.string.fans_count, "1"), first.scoreText.text.toString())
        assertEquals(View.INVISIBLE, refresh.emptyLayout.visibility)

        // Following from a row; the next pull down leaves the followed creator out.
        fun follow(row: Int) {
            val followed = Followed()
            EventBus.getDefault().register(followed)
            val holder = list.findViewHolderForAdapterPosition(row) as FollowUserViewHolder
            tap(holder.statusTag)
            waitFor { followed.userId != null }
            EventBus.getDefault().unregister(followed)
        }
        follow(names().indexOf("Small creator"))
        // A pull down is refused until the last one has finished, and its animation runs on the
        // looper's clock, so both waits move that clock on, as in HomeTabsTest.
        waitTimed { refresh.autoRefresh() }
        waitTimed { list.adapter?.itemCount == 2 }
        assertEquals(setOf("Big creator", "Obrolix"), names().toSet())

        // With every creator followed, the pull down shows the empty view.
        follow(0)
        follow(1)
        waitTimed { refresh.autoRefresh() }
        waitTimed { refresh.emptyLayout.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, refresh.emptyLayout.visibility)
    }

    class Followed {
        @Volatile var userId: String? = null

        @Subscribe
        fun onFollow(event: FollowEvent) { userId = event.userId }
    }
}
