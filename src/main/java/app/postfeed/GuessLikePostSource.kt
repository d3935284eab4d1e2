/*
 * Shows a guess-your-like feed built only from data already in the pre-data. loadPosts returns an
 * empty list without making a request, and toPostList converts the pre-data's allData. attachPager
 * queues a TaskRunnable on the pager.
 */
package app.postfeed

import app.chat.ActionRunner
import chat.ChatAnimatedContent
import app.dispatch5.TaskRunnable
import app.mapper.PostMapper
import app.ui.listeners.DispatchFunction
import androidx.viewpager2.widget.ViewPager2
import com.obrolix.common.bean.GuessYourLikePostPreData
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.short_video_player.entity.PostBeanWrap

class GuessLikePostSource(baseResourceData: ShortVideoResourcePreData) : PostSource(baseResourceData) {

    override val typeName: String = "GuessYourLikePost"

    override val apiPath: String = ""

    override val resourceData: ShortVideoResourcePreData = baseResourceData

    override fun loadPosts(
        preData: ShortVideoResourcePreData,
        postBeanWrap: PostBeanWrap,
        callback: DispatchFunction,
        loadFilter: ActionRunner
    ) {
        callback.invoke(emptyList<Any>())
    }

    /**
     * View.post queues the task on the pager's UI message queue, so it runs after the current work
     * on that thread finishes, not inside attachPager.
     */
    override fun attachPager(vp: ViewPager2) {
        vp.post(TaskRunnable(14, vp, this))
    }

    /**
     * Throws ClassCastException for any pre-data that is not a GuessYourLikePostPreData.
     */
    override fun toPostList(): List<*> = resourceData.let { preData ->
        ChatAnimatedContent.toConversation((preData as GuessYourLikePostPreData).allData, PostMapper.of(this))
    }
}
