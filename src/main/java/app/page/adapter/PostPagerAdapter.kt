/*
 * Supplies a ViewPager2 with one VideoDetailFragment per PostBeanWrap in pages. Each page's
 * stableId is its item id, so getItemId and containsItem decide which saved fragments the pager
 * keeps or drops. appendPosts grows the list and reports the inserted range.
 */
package app.page.adapter

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obrolix.short_video_player.entity.PostBeanWrap
import app.feed.video.VideoDetailFragment
import androidx.fragment.app.FragmentActivity

class PostPagerAdapter(activity: FragmentActivity) :
    FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {

    @JvmField
    val pages = ArrayList<PostBeanWrap>()
    val lock = Any()

    /** The pages, as the pager's loaders read them. */
    val items: List<PostBeanWrap> get() = pages

    fun getFragment(activity: FragmentActivity, pos: Int): VideoDetailFragment? {
        if (pos < pages.size) {
            // ViewPager2 tags each fragment it adds as "f" plus its item id, so this returns the
            // live fragment for pos, or null if none exists yet.
            return activity.supportFragmentManager.findFragmentByTag("f${getItemId(pos)}") as? VideoDetailFragment
        } else {
            throw IllegalArgumentException("Page index out of range!")
        }
    }

    override fun getItemCount() = pages.size

    override fun getItemId(position: Int) = pages[position].stableId

    override fun containsItem(itemId: Long) = pages.any { it.stableId == itemId }

    override fun createFragment(position: Int) = VideoDetailFragment().also {
        it.setPostWrap(pages[position])
    }

    fun appendPosts(postList: MutableList<PostBeanWrap>) {
        synchronized(lock) {
            val preSize = pages.size
            pages.addAll(postList)
            // The range starts at the old size: with 3 pages and 2 new posts, positions 3 and 4
            // are reported.
            notifyItemRangeInserted(preSize, postList.size)
        }
    }

}
