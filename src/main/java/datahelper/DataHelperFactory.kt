/*
 * Answers CommonRefreshView's paging calls for one list by switching on kind in each method; only
 * kind 8 does anything, while other kinds get a null adapter, no request and an empty list.
 */
package datahelper

import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.post2.BlockUserAdapter
import com.obrolix.common.bean.BlockUserBean
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.BlockUserListActivity
import java.util.Arrays

/**
 * Data helper chosen by kind for the list of owner: kind 8 is the blocked users list
 * (BlockUserListActivity, User.getBlackList, paged by "p").
 */
class DataHelperFactory(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?> {

    override fun getAdapter(): RecyclerView.Adapter<*>? = when (kind) {
        8 -> (owner as BlockUserListActivity).listHelper
        else -> null
    }

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        when (kind) {
            8 -> {
                // One request per page, with the page number sent as "p".
                val request = ApiClient.create("User.getBlackList", "getBlackList", "p", page)
                request.params("token", ApiClient.putUid(request, "uid").token)
                request.execute(callback)
            }
        }
    }

    override fun processData(info: Array<String>?): List<Any?>? = when (kind) {
        // Arrays.toString joins the strings as "[a, b]", which is parsed as one JSON array of
        // BlockUserBean; null or empty input gives an empty list.
        8 -> if (info.isNullOrEmpty()) ArrayList() else ArrayList<Any?>(JsonParser.parseArray(BlockUserBean::class.java, Arrays.toString(info)))
        else -> ArrayList()
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {}

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {}
}
