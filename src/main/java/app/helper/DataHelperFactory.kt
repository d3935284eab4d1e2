/*
 * Builds one FeedDataHelper by kind on first use and forwards every DataHelper call to it. Kinds
 * 19 and 20 differ only in list layout and the dynamic_isvideo value (0 or 1). Each reuses the
 * page's presenter or creates one, sets the page as its search callback and stores it back.
 */
package app.helper

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.feed2.FeedDataHelper
import app.feed2.VoicePlayListPage
import app.feed2.PostFeedFragment
import app.feed2.PostListFragment
import app.post2.HomeAdapter
import com.obrolix.common.custom.CommonRefreshView

/**
 * Data helper chosen by kind: kind 18 the voice posts of followed users (VoicePlayListPage); for
 * the lists of the search screen, kind 19 the posts found
 * (PostFeedFragment, cards), kind 20 the videos found (PostListFragment, grid). Both search for
 * the keyword typed at the time of each load.
 */
class DataHelperFactory(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?> {

    /**
     * Built lazily, so owner is cast and its presenter and context are read only on first access.
     * An unknown kind throws IllegalArgumentException at that first call, not at construction.
     */
    private val helper: CommonRefreshView.DataHelper<Any?> by lazy {
        when (kind) {
            18 -> {
                val page = owner as VoicePlayListPage
                FeedDataHelper.voices(page, page.presenter, { page.presenter = it }, FeedDataHelper.FOLLOWING)
            }
            19 -> {
                val page = owner as PostFeedFragment
                val adapter = page.presenter ?: HomeAdapter(page.context, HomeAdapter.MODE_LIST)
                adapter.searchCallback = page
                page.presenter = adapter
                // The key parameter is a lambda, so FeedDataHelper.param reads page.searchKeyword
                // on each load rather than the keyword at construction time.
                FeedDataHelper(adapter, FeedDataHelper.SEARCH, "key" to { page.searchKeyword }, "type" to "dynamic",
                    "dynamic_isvideo" to 0)
            }
            20 -> {
                val page = owner as PostListFragment
                val adapter = page.presenter ?: HomeAdapter(page.context, HomeAdapter.MODE_GRID)
                adapter.searchCallback = page
                page.presenter = adapter
                FeedDataHelper(adapter, FeedDataHelper.SEARCH, "key" to { page.searchKeyword }, "type" to "dynamic",
                    "dynamic_isvideo" to 1)
            }
            else -> throw IllegalArgumentException("no list for kind $kind")
        }
    }

    /**
     * Every override delegates, so whichever of these calls comes first triggers the lazy build.
     */
    override fun getAdapter(): RecyclerView.Adapter<*>? = helper.adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) = helper.loadData(page, callback)

    override fun processData(info: Array<String>?): List<Any?>? = helper.processData(info)

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) = helper.onRefreshSuccess(list, count)

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) = helper.onLoadMoreSuccess(list, count)
}
