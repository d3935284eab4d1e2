package app.feed2

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.base.PageBase
import app.json.JsonParser
import app.post2.HomeAdapter
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.custom.CommonRefreshView
import java.util.Arrays

/**
 * Loads one post feed of the home tabs page by page: page 1 starts from the newest post, later
 * pages continue before the last post shown (its pagination cursor). Recommended posts arrive
 * wrapped in an object whose "list" holds the array; the other feeds send the posts directly.
 * extraParams name whose feed it is (touid for a user's posts, labelid for a topic's, the
 * keyword of a search).
 */
class FeedDataHelper(
    private val adapter: HomeAdapter,
    val service: String,
    private vararg val extraParams: Pair<String, Any?>
) : CommonRefreshView.DataHelper<Any?> {

    // The list's video rows open the short-video player on this feed (HomeAdapter.videoSource).
    init { adapter.feed = this }

    /** The value of the extra parameter [name] as the next load sends it, or null. */
    fun param(name: String): Any? = extraParams.firstOrNull { it.first == name }?.let { (it.second as? Function0<*>)?.invoke() ?: it.second }

    /** Keeps only voice posts (the voice tabs). */
    var voiceOnly = false

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val last = if (page > 1 && adapter.posts.isNotEmpty()) adapter.posts[adapter.posts.size - 1] else null
        val request = ApiClient.getInstance().newRequest(service, service)
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("token", AccountManager.getInstance().getToken())
        // A function value is read now (a search keyword that changes between loads).
        extraParams.forEach { request.params(it.first, param(it.first)) }
        if (service == RECOMMEND) {
            val pagination = last?.paginationInfoBean
            request.params("beforeid", cursor(pagination?.recommendId))
            request.params("node_time", cursor(pagination?.nodeTime))
        } else if (service == LIKED || service == SEARCH) {
            request.params("beforeid", cursor(last?.let { it.paginationInfoBean.beforeId ?: it.id }))
        } else {
            request.params("dynamicid", cursor(last?.let { it.paginationInfoBean.beforeId ?: it.id }))
        }
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        val json = if (service == RECOMMEND) JsonParser.parseObject(info[0]).getString("list") else Arrays.toString(info)
        val posts = JsonParser.parseArray(PostInfoBean::class.java, json)
        return ArrayList<Any?>(if (voiceOnly) posts.filter { it.activeType == VOICE } else posts)
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }

    companion object {
        const val RECOMMEND = "Dynamic.GetRecommendDVBeforeId"
        const val NEWEST = "Dynamic.GetNewDVBeforeId"
        const val FOLLOWING = "Dynamic.GetFollowingDVBeforeId"
        const val USER = "Dynamic.GetHomeDVBeforeId"
        const val LIKED = "Dynamic.GetLikeDVBeforeId"
        const val TOPIC = "Dynamic.GetLabelsWithDVBeforeId"
        const val SEARCH = "Home.SearchBeforeId"
        private const val VOICE = 3

        /** The voice posts of a voice tab page; the page's presenter becomes the list's adapter. */
        @JvmStatic
        fun voices(page: PageBase, current: HomeAdapter?, setPresenter: (HomeAdapter) -> Unit, service: String,
                   vararg extraParams: Pair<String, Any?>): FeedDataHelper {
            val adapter = current ?: HomeAdapter(page.context, HomeAdapter.MODE_LIST)
            setPresenter(adapter)
            return FeedDataHelper(adapter, service, *extraParams).also { it.voiceOnly = true }
        }

        private fun cursor(value: String?): String = if (value.isNullOrEmpty()) "0" else value

        /** The feed of a home tab page; the page's presenter becomes the list's adapter. */
        @JvmStatic
        fun of(page: BasePostFragment, service: String, mode: Int): FeedDataHelper {
            val adapter = page.presenter ?: HomeAdapter(page.context, mode)
            page.presenter = adapter
            return FeedDataHelper(adapter, service)
        }
    }
}
