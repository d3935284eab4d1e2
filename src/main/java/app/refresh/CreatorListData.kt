/*
 * Supplies the creator centre's refresh list. loadData requests the recommended users with the
 * signed-in uid and token. processData turns the returned JSON strings into SearchUserBean rows
 * for the lazily built FollowUserAdapter. loadData records the requested page, so processData can
 * answer every page after the first with an empty list.
 */
package app.refresh

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.post2.FollowUserAdapter
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.CreatorCenterActivity
import java.util.Arrays

/**
 * The creator centre's list (CreatorCenterActivity): the recommended creators, most followed
 * first, as user rows with their follow state (Home.getRecommend). The list comes in one piece, so
 * there is no next page.
 */
class CreatorListData(private val activity: CreatorCenterActivity) : CommonRefreshView.DataHelper<Any?> {

    private val adapter: FollowUserAdapter by lazy { FollowUserAdapter(activity) }

    /**
     * Set by each loadData before its response arrives and read by processData to tell the first
     * page from later ones.
     */
    private var requestedPage = 1

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        requestedPage = page
        val request = ApiClient.getInstance().createGet("Home.getRecommend", "getCreatorList")
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("token", AccountManager.getInstance().getToken())
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        // For example, page 2 gives an empty list even when the server sends the same creators
        // again.
        if (requestedPage > 1 || info == null || info.isEmpty()) {
            return ArrayList()
        }
        // Arrays.toString joins the strings as "[a, b]", forming one JSON array for the parser.
        return ArrayList<Any?>(JsonParser.parseArray(SearchUserBean::class.java, Arrays.toString(info)))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
