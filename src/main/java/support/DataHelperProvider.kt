/*
 * Serves a CommonRefreshView list chosen by kind, casting owner to that kind's screen; only kind 9
 * works, and other kinds give no adapter, no request and empty lists.
 */
package support

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.post2.SearchUserAdapter
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.FollowActivity
import java.util.Arrays

/**
 * Data helper chosen by kind; 9: the users a user follows (FollowActivity, User.getFollowsList
 * with touid, paged by "p"), shown in the screen's SearchUserAdapter.
 */
class DataHelperProvider(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?> {

    /**
     * Reuses the adapter kept in the activity's followPresenter, creating and storing it on the
     * first call so later calls return the same one.
     */
    override fun getAdapter(): RecyclerView.Adapter<*>? = when (kind) {
        9 -> {
            val activity = owner as FollowActivity
            activity.followPresenter ?: SearchUserAdapter(activity).also { activity.followPresenter = it }
        }
        else -> null
    }

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        when (kind) {
            9 -> {
                // Sends touid as the screen's targetUid, the signed-in uid through putUid with its
                // token, and p as the page number.
                val request = ApiClient.create("User.getFollowsList", "getFollowsList", "touid", (owner as FollowActivity).targetUid)
                request.params("token", ApiClient.putUid(request, "uid").token)
                request.params("p", page)
                request.execute(callback)
            }
        }
    }

    override fun processData(info: Array<String>?): List<Any?>? = when (kind) {
        // Arrays.toString wraps the strings as "[a, b]", so object strings such as {"id":1} and
        // {"id":2} become one JSON array parsed to SearchUserBean; null or empty info gives an
        // empty list.
        9 -> if (info.isNullOrEmpty()) ArrayList() else ArrayList<Any?>(JsonParser.parseArray(SearchUserBean::class.java, Arrays.toString(info)))
        else -> ArrayList()
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {}

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {}
}
