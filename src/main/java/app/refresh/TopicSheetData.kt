package app.refresh

import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.adapter.TopicListAdapter
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.callback.SearchUserCallback
import app.dynamic.dialog.TopicListFragment
import app.json.JsonParser
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.custom.CommonRefreshView
import java.util.Arrays

/**
 * The topic sheet's list: all topics, or those matching the typed text; a tapped one goes to the
 * sheet's caller. The topics come in one piece, so there is no next page.
 */
class TopicSheetData(private val sheet: TopicListFragment) : CommonRefreshView.DataHelper<Any?> {

    private val adapter: TopicListAdapter by lazy {
        sheet.adapter ?: TopicListAdapter(sheet.requireContext()).also {
            sheet.adapter = it
            // A tapped topic is handed to the sheet's caller (id, name), which closes the sheet.
            it.clickAction = SearchUserCallback { topic -> sheet.topicCallback?.invoke((topic as ActiveTopicBean).id, topic.name) }
        }
    }

    private var requestedPage = 1

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        requestedPage = page
        val key = sheet.binding.edit.text.toString().trim()
        // The two tags are the ones the sheet cancels when it closes.
        val request = ApiClient.getInstance().createGet("Dynamic.GetLabels", if (key.isEmpty()) "getActiveAllTopic" else "searchActiveTopic")
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("token", AccountManager.getInstance().getToken())
        if (key.isNotEmpty()) {
            request.params("key", key)
        }
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (requestedPage > 1 || info == null || info.isEmpty()) {
            return ArrayList()
        }
        return ArrayList<Any?>(JsonParser.parseArray(ActiveTopicBean::class.java, Arrays.toString(info)))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
