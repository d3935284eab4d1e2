package app.refresh

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.post2.CommentAdapter
import com.obrolix.common.bean.PostCommentBean
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.PostDetailActivity
import com.obrolix.main.views.PostCommentDialogView
import java.util.Arrays

/**
 * The post detail screen's list: the post on top, then its comments page by page
 * (Dynamic.getComments). The adapter is the screen's detailFragment; the screen hears the rows'
 * actions (expand, collapse, options, reply). The comment panel of a post card
 * (PostCommentDialogView, ResolutionResult kind 18) lists the comments alone, in its presenter.
 */
class PostCommentsData private constructor(private val activity: PostDetailActivity?, private val panel: PostCommentDialogView?) :
    CommonRefreshView.DataHelper<Any?> {

    constructor(activity: PostDetailActivity) : this(activity, null)

    constructor(panel: PostCommentDialogView) : this(null, panel)

    private var adapter: CommentAdapter? = null

    /** The panel's list is for the post it shows: a new adapter whenever that post changes (the short-video sheet is reused). */
    override fun getAdapter(): RecyclerView.Adapter<*>? {
        if (panel != null) {
            if (adapter == null || adapter?.postInfo !== panel.postInfo) {
                adapter = CommentAdapter(panel.context, panel.postInfo).also {
                    it.showFooter = false
                    it.commentListener = panel
                    it.commentCallback = panel
                    panel.presenter = it
                }
            }
        } else if (adapter == null) {
            adapter = CommentAdapter(activity!!, activity.postInfo).also {
                it.commentListener = activity
                it.commentCallback = activity
                activity.detailFragment = it
            }
        }
        return adapter
    }

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("Dynamic.getComments", "getActiveComments")
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("token", AccountManager.getInstance().getToken())
        request.params("dynamicid", (activity?.postInfo ?: panel?.postInfo)?.id)
        request.params("p", page)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        // The page holds top-level comments: the adapter shows them as comment rows, their replies as reply rows.
        val comments = JsonParser.parseArray(PostCommentBean::class.java, Arrays.toString(info))
        for (comment in comments) comment.setParentNode(true)
        return ArrayList<Any?>(comments)
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
