/*
 * Searches topics for a refresh view. loadData sends the fragment's keyword with the user's uid
 * and token, the response's strings reach processData, and only the first page becomes topic rows.
 */
package app.topic

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.feed2.TopicListFragment
import app.json.JsonParser
import app.post2.ActiveTopicAdapter
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.custom.CommonRefreshView
import java.util.Arrays

/**
 * Data helper chosen by kind: kind 20 is the topics found by a search (TopicListFragment). The
 * topics come in one piece, so there is no next page.
 */
class DataHelperFactory(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?> {

    private val page: TopicListFragment
        get() = owner as TopicListFragment

    /**
     * Reuses the fragment's presenter if it is set; otherwise it creates one, stores it on the
     * fragment and makes the fragment its click handler. The lazy value is fixed on first access,
     * so a presenter replaced later is not picked up.
     */
    private val adapter: ActiveTopicAdapter by lazy {
        page.presenter ?: ActiveTopicAdapter(page.context).also { page.presenter = it; it.clickAction = page }
    }

    /**
     * processData gets no page number, so the page last requested is kept here to tell the first
     * page from later ones.
     */
    private var requestedPage = 1

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        requestedPage = page
        val request = ApiClient.getInstance().newRequest("Dynamic.GetLabels", "getLabels")
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("token", AccountManager.getInstance().getToken())
        request.params("key", this.page.searchKeyword)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (requestedPage > 1 || info == null || info.isEmpty()) {
            return ArrayList()
        }
        // Arrays.toString joins the strings as "[a, b]", which parses as a JSON array when each
        // string is a JSON object; two topic objects give a two-element list.
        return ArrayList<Any?>(JsonParser.parseArray(ActiveTopicBean::class.java, Arrays.toString(info)))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
