package app.clicks

import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
/* left out: merged pager library internals (README)
import app.feed2.BindingTabPage
*/
import app.feed2.MainTabsPage as HomeTabPager
/* left out: merged pager library internals (README)
import app.feed2.SubTabPager
*/
import app.popup.MixedListAdapter as GuessYourLikeAdapter
import app.media.AppUtils
/* left out: merged pager library internals (README)
import app.pager.PagerNavigatorAdapter
import app.pager.ViewPager2Page
/* left out: merged library internals, see README ("What is still left out")
import com.google.android.exoplayer2.ui.StyledPlayerControlView
*/
*/
import app.post2.ImagePagerAdapter as ClickableItemHolder
import com.obrolix.common.bean.GuessYourLikePostPreData
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType
import com.obrolix.main.activity.MetaTopicActivity
import com.obrolix.main.activity.MyScoreActivity
import com.obrolix.main.activity.SearchActivity
import com.obrolix.main.activity.SignBoardActivity
import com.garrevex.phonelive.sharepost.activity.SharePostChooseActivity
import java.util.ArrayList

/**
 * Click handler for pager tabs and list items; the action is selected by [kind].
 */
class TabClickListener(val target: Any?, val index: Int, val kind: Int) : View.OnClickListener {

    /**
     * Each kind expects target to be a specific type, and a mismatch throws ClassCastException at
     * click time. The index must be a valid page or item position for that target.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                ((target as SharePostChooseActivity).binding.e as ViewPager).setCurrentItem(index)
            }
/* left out: merged pager library internals (README)
            1 -> {
                (target as ViewPager2Page).viewPager.setCurrentItem(index)
            }
            /* left out: merged library internals, see README ("What is still left out")
            2 -> {
                val adapter = target as K6.o_2
                val selected = adapter.f
                val controlView = adapter.g
                // Clicking the entry that is already selected skips the update, but the popup is
                // dismissed in every case.
                if (index != selected) {
                    StyledPlayerControlView.b(controlView, adapter.e[index])
                }
                controlView.k.dismiss()
            }
            */
*/
            3 -> {
                (target as MetaTopicActivity).binding.viewPager.setCurrentItem(index)
            }
            4 -> {
                ((target as TabPagerAdapter).host as MyScoreActivity).viewPager?.setCurrentItem(index)
            }
            5 -> {
                ((target as TabPagerAdapter).host as SearchActivity).viewPager?.setCurrentItem(index)
            }
            6 -> {
                ((target as SignBoardActivity).binding.viewPager as ViewPager).setCurrentItem(index)
            }
            // Kinds 7 and 8 are throttled by canTriggerNow, so repeated taps that arrive too
            // quickly are ignored.
            7 -> if (AppUtils.canTriggerNow()) {
                val list = ArrayList<PostInfoBean>()
                val adapter = target as GuessYourLikeAdapter
                val posts = adapter.items as ArrayList<*>
                val bean = posts[index] as PostInfoBean
                // Position of the clicked post among the posts with active type 2
                var selectIndex = -1
                // The counter advances only for posts with activeType 2. selectIndex therefore
                // ends up as the clicked post's position in list. If the clicked post is not type
                // 2, selectIndex takes the index of the type 2 post before it, or stays -1 when
                // there is none.
                var activeIndex = -1
                posts.forEachIndexed { _, item ->
                    val post = item as PostInfoBean
                    if (post.activeType == 2) {
                        activeIndex++
                        list.add(post)
                    }
                    // Posts are matched by id, not by position, so a duplicate id later in the
                    // list overwrites selectIndex.
                    if (post.id == bean.id) {
                        selectIndex = activeIndex
                    }
                }
                // The preview opens only when at least one type 2 post exists and the clicked id
                // was found after one. Otherwise the click does nothing.
                if (selectIndex != -1 && list.isNotEmpty()) {
                    val guessYourLikePostPreData = GuessYourLikePostPreData(list, selectIndex, bean)
                    val type = PostPreDataType.GuessYourLikePost
                    AppUtils.openPreview(adapter.data as Context, guessYourLikePostPreData, type)
                }
            }
            8 -> if (AppUtils.canTriggerNow()) {
                (target as ClickableItemHolder).clickListener.invoke(index)
            }
            9 -> {
                (target as HomeTabPager).viewPager?.setCurrentItem(index)
            }
/* left out: merged pager library internals (README)
            10 -> {
                ((target as PagerNavigatorAdapter).host as SubTabPager).viewPager?.setCurrentItem(index)
            }
*/
            else -> {
                /* left out: merged pager library internals (README)
                (target as BindingTabPage).binding.viewPager.setCurrentItem(index)
                */
            }
        }
    }
}
