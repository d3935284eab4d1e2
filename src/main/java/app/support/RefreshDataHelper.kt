/*
 * Picks, by kind, the list data helper behind a refresh view and forwards each DataHelper call to
 * it. The delegate is built on the first forwarded call, so owner is cast only then, and an
 * unknown kind throws IllegalArgumentException at that point. ShareGridHelper pages through the
 * current user's posts (type 1) or liked posts, using a cursor from the last loaded post, and
 * parses each page into PostInfoBean items.
 */
package app.support

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.feed2.FeedDataHelper
import app.feed2.VoiceListPage
import app.feed2.PostListPage
import app.post2.HomeAdapter
import app.userpost.StaggeredPostFragment
import app.account.AccountManager
import app.api.ApiClient
import app.common.ClipboardHolder
import app.feed.PostAdapter
import app.json.JsonParser
import app.post.PostActionHandler
import app.post.ShareGridFragment
import com.obrolix.common.bean.PostInfoBean
import java.util.Arrays
import com.obrolix.common.custom.CommonRefreshView

/**
 * Data helper chosen by kind for the list of owner: kind 7 the comments and @ notices
 * (InteractMessageActivity), kind 4 the posts to pick in a share grid
 * (ShareGridFragment), kind 17 the current user's liked posts
 * (StaggeredPostFragment), kind 19 the post feed of a home tab (PostListPage), kind 20 the
 * current user's voice posts (VoiceListPage).
 */
class RefreshDataHelper(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?> {

    /**
     * Built once and then reused. An owner of the wrong type for kind fails here with
     * ClassCastException, not when the helper is constructed.
     */
    private val helper: CommonRefreshView.DataHelper<Any?> by lazy {
        when (kind) {
            4 -> ShareGridHelper(owner as ShareGridFragment)
            17 -> {
                val fragment = owner as StaggeredPostFragment
                FeedDataHelper(fragment.presenter, FeedDataHelper.LIKED)
            }
            20 -> {
                val page = owner as VoiceListPage
                // The lambda lets the voice helper write back page.presenter, and touid limits the
                // list to the current user.
                FeedDataHelper.voices(page, page.presenter, { page.presenter = it }, FeedDataHelper.USER, "touid" to AccountManager.getInstance().getUid())
            }
            19 -> FeedDataHelper.of(owner as PostListPage, FeedDataHelper.NEWEST, HomeAdapter.MODE_LIST)
            7 -> app.chat2.InteractionDataHelper(7, owner as com.garrevex.phonelive.chat.activity.InteractMessageActivity)
            else -> throw IllegalArgumentException("no list for kind $kind")
        }
    }

    /**
     * Each override forwards to the delegate, so whichever one runs first creates it.
     */
    override fun getAdapter(): RecyclerView.Adapter<*>? = helper.adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) = helper.loadData(page, callback)

    override fun processData(info: Array<String>?): List<Any?>? = helper.processData(info)

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) = helper.onRefreshSuccess(list, count)

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) = helper.onLoadMoreSuccess(list, count)
}

/**
 * The current user's own posts (share type 1) or liked posts (any other type) as a grid to pick
 * from, page by page.
 */
private class ShareGridHelper(private val fragment: ShareGridFragment) : CommonRefreshView.DataHelper<Any?> {
    /**
     * Created together with the helper, so the helper itself cannot be built unless
     * ClipboardHolder.instance is already set.
     */
    private val adapter = PostAdapter(ClipboardHolder.instance!!, fragment.viewModel, PostActionHandler(0, fragment))

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        // Page 1 or an empty list gives no cursor, and the request then asks from "0". Later pages
        // continue after the last loaded post: on page 2 with a last post whose id is "58" and
        // which has no beforeId, "58" is sent.
        val last = if (page > 1 && adapter.dataList.isNotEmpty()) adapter.dataList[adapter.dataList.size - 1] else null
        // The pagination beforeId takes precedence over the post id.
        val cursor = last?.let { it.paginationInfoBean.beforeId ?: it.id }
        val uid = AccountManager.getInstance().getUid()
        // Type 1 requests the user's own posts with touid and dynamicid as the cursor; any other
        // type requests liked posts with beforeid.
        val request = if (fragment.shareDataType == 1) {
            ApiClient.getInstance().newRequest(FeedDataHelper.USER, FeedDataHelper.USER).also {
                it.params("touid", uid)
                it.params("dynamicid", if (cursor.isNullOrEmpty()) "0" else cursor)
            }
        } else {
            ApiClient.getInstance().newRequest(FeedDataHelper.LIKED, FeedDataHelper.LIKED).also {
                it.params("beforeid", if (cursor.isNullOrEmpty()) "0" else cursor)
            }
        }
        // Both kinds of request carry uid and token.
        request.params("uid", uid)
        request.params("token", AccountManager.getInstance().getToken())
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        // Arrays.toString joins the element strings as "[a, b]". When each element is a JSON
        // object text, that forms a JSON array: {"id":1} and {"id":2} become [{"id":1}, {"id":2}].
        return ArrayList<Any?>(JsonParser.parseArray(PostInfoBean::class.java, Arrays.toString(info)))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
