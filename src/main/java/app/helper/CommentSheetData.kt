package app.helper

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.post2.CommentAdapter
import com.obrolix.common.bean.PostCommentBean
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.views.PostCommentDialogView
import java.util.Arrays

/**
 * The comment sheet's list (ResolutionResult kind 18): the post the sheet shows on top, then its comments
 * page by page (Dynamic.getComments); the sheet hears the rows' actions and keeps the adapter.
 */
class CommentSheetData(private val view: PostCommentDialogView) : CommonRefreshView.DataHelper<Any?> {

    private var adapter: CommentAdapter? = null

    /** None before the sheet has a post; a new one (the post on top) whenever its post changes. */
    override fun getAdapter(): RecyclerView.Adapter<*>? {
        val post = view.postInfo ?: return null
        if (adapter?.postInfo !== post) {
            adapter = CommentAdapter(view.context, post).also {
                it.commentListener = view
                it.commentCallback = view
                view.presenter = it
            }
        }
        return adapter
    }

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("Dynamic.getComments", "getActiveComments")
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("token", AccountManager.getInstance().getToken())
        request.params("dynamicid", view.postInfo?.id)
        request.params("p", page)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        val comments = JsonParser.parseArray(PostCommentBean::class.java, Arrays.toString(info))
        for (comment in comments) comment.setParentNode(true)
        return ArrayList<Any?>(comments)
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
