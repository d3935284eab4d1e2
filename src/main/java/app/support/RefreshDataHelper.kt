package app.support

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.feed2.FeedDataHelper
import app.feed2.PostListPage
import app.post2.HomeAdapter
import app.userpost.StaggeredPostFragment
import com.obrolix.common.custom.CommonRefreshView

/**
 * Data helper chosen by kind for the list of owner: kind 17 is the current user's liked posts
 * (StaggeredPostFragment), kind 19 the post feed of a home tab (PostListPage).
 */
class RefreshDataHelper(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?> {

    private val helper: CommonRefreshView.DataHelper<Any?> by lazy {
        when (kind) {
            17 -> {
                val fragment = owner as StaggeredPostFragment
                FeedDataHelper(fragment.presenter, FeedDataHelper.LIKED)
            }
            19 -> FeedDataHelper.of(owner as PostListPage, FeedDataHelper.NEWEST, HomeAdapter.MODE_LIST)
            else -> throw IllegalArgumentException("no list for kind $kind")
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = helper.adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) = helper.loadData(page, callback)

    override fun processData(info: Array<String>?): List<Any?>? = helper.processData(info)

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) = helper.onRefreshSuccess(list, count)

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) = helper.onLoadMoreSuccess(list, count)
}
