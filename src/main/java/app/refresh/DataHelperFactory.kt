package app.refresh

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.feed2.FeedDataHelper
import app.feed2.VoiceEventPage
import app.feed2.BackgroundPostFragment
import app.post2.HomeAdapter
import app.topic.TopicCommentsFragment
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.MetaTopicCreateActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import image.glide.ImageLoader
import java.io.File

/**
 * Data helper chosen by kind for the list of owner: kind 8 is the creator centre's creators
 * (CreatorCenterActivity), kind 13 is the topic sheet's topics
 * (TopicListFragment), kind 17 is a topic's posts
 * (TopicCommentsFragment), kind 18 the newest voice posts (VoiceEventPage), kind 19 the post feed
 * of a home tab (BackgroundPostFragment).
 */
class DataHelperFactory(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?> {

    private val helper: CommonRefreshView.DataHelper<Any?> by lazy {
        when (kind) {
            8 -> CreatorListData(owner as com.obrolix.main.activity.CreatorCenterActivity)
            13 -> TopicSheetData(owner as app.dynamic.dialog.TopicListFragment)
            17 -> {
                val fragment = owner as TopicCommentsFragment
                FeedDataHelper(fragment.presenter, FeedDataHelper.TOPIC, "labelid" to fragment.topicId)
            }
            18 -> {
                val page = owner as VoiceEventPage
                FeedDataHelper.voices(page, page.presenter, { page.presenter = it }, FeedDataHelper.NEWEST)
            }
            19 -> FeedDataHelper.of(owner as BackgroundPostFragment, FeedDataHelper.RECOMMEND, HomeAdapter.MODE_GRID)
            else -> throw IllegalArgumentException("no list for kind $kind")
        }
    }

    /**
     * Kind 9, the topic screens' cover (MetaTopicCreateActivity.uploadCallback,
     * MetaTopicEditActivity.uploadHelper): [file] is the picked image; it is shown and uploaded
     * on submit.
     */
    fun onSuccess(file: File) {
        when (val screen = owner) {
            is MetaTopicCreateActivity -> {
                screen.imageFile = file
                ImageLoader.loadFile(screen, file, screen.coverView)
                MetaTopicCreateActivity.updateSubmitState(screen)
            }
            is MetaTopicEditActivity -> {
                // A new cover is uploaded on submit; the old url no longer applies.
                screen.imageFile = file
                screen.coverUrl = null
                ImageLoader.loadFile(screen, file, screen.coverView)
            }
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = helper.adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) = helper.loadData(page, callback)

    override fun processData(info: Array<String>?): List<Any?>? = helper.processData(info)

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) = helper.onRefreshSuccess(list, count)

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) = helper.onLoadMoreSuccess(list, count)
}
