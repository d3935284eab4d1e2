package app.config

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.feed2.FeedDataHelper
import app.feed2.StaggeredPage
import app.feed2.UserSearchFragment
import app.post2.HomeAdapter
import com.obrolix.common.custom.CommonRefreshView
import app.account.AccountManager
import app.api.ApiClient
import app.json.JsonParser
import app.post2.FollowUserAdapter
import com.obrolix.common.bean.SearchUserBean
import java.util.Arrays
import app.clicks.ClickHandler
import app.post2.MultiTypeAdapter
import com.obrolix.common.bean.TaskCenterBean
import com.obrolix.main.activity.TaskCenterActivity
import app.media.ResultListener
import options.OptionPickHandler

/**
 * Data helper chosen by kind for the list of owner: kind 19 is the post feed of a home tab
 * (StaggeredPage), kind 20 the users found by a search (UserSearchFragment), kind 10 the daily
 * tasks (TaskCenterActivity). As a ResultListener, kind 9 answers the cover options of the topic
 * create screen (options.OptionPickHandler does the work).
 */
class AnalysisConfigBuilder(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?>,
    ResultListener {

    /** The screen this helper serves ([owner]), as the image pick answers (CallbackAdapter 7) read it. */
    val activity: Any? get() = owner

    /** The cover option picked on the topic create screen (kind 9). */
    override fun onResult(resultCode: Int, resultData: String?) {
        if (kind == 9) {
            OptionPickHandler(kind, owner).onResult(resultCode, resultData)
        }
    }

    private val helper: CommonRefreshView.DataHelper<Any?> by lazy {
        when (kind) {
            19 -> FeedDataHelper.of(owner as StaggeredPage, FeedDataHelper.RECOMMEND, HomeAdapter.MODE_GRID)
            20 -> UserSearchHelper(owner as UserSearchFragment)
            10 -> TaskListHelper(owner as TaskCenterActivity)
            else -> throw IllegalArgumentException("no list for kind $kind")
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = helper.adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) = helper.loadData(page, callback)

    override fun processData(info: Array<String>?): List<Any?>? = helper.processData(info)

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) = helper.onRefreshSuccess(list, count)

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) = helper.onLoadMoreSuccess(list, count)
}

/** Users whose name matches the search keyword, page by page (before the last user shown). */
private class UserSearchHelper(private val page: UserSearchFragment) : CommonRefreshView.DataHelper<Any?> {
    private val adapter: FollowUserAdapter = page.presenter ?: FollowUserAdapter(page.context).also { page.presenter = it; it.itemClickListener = page }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val last = if (page > 1 && adapter.items.isNotEmpty()) adapter.items[adapter.items.size - 1] as SearchUserBean else null
        val request = ApiClient.getInstance().newRequest(FeedDataHelper.SEARCH, FeedDataHelper.SEARCH)
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("key", this.page.searchKeyword)
        request.params("type", "user")
        val cursor = last?.let { it.paginationInfoBean.beforeId ?: it.id }
        request.params("beforeid", if (cursor.isNullOrEmpty()) "0" else cursor)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        return ArrayList<Any?>(JsonParser.parseArray(SearchUserBean::class.java, Arrays.toString(info)))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}

/** The daily tasks (User.getTaskList), all on one page; a tapped task goes to the screen. */
private class TaskListHelper(private val activity: TaskCenterActivity) : CommonRefreshView.DataHelper<Any?> {
    private val adapter: MultiTypeAdapter = activity.taskAdapter ?: MultiTypeAdapter(activity, ArrayList<Any?>(), 3).also {
        // Task rows carry their TaskCenterBean as tag; ClickHandler kind 27 hands it on.
        it.extra = ClickHandler(27, it)
        it.itemClickListener = activity
        activity.taskAdapter = it
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val request = ApiClient.getInstance().createGet("User.getTaskList", "getTaskList")
        request.params("token", ApiClient.putUid(request, "uid").token)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        val tasks = JsonParser.parseArray(TaskCenterBean::class.java, Arrays.toString(info))
        // The to-do button's text, which the task's JSON does not carry.
        tasks.forEach { it.todoText = com.garrevex.phonelive.R.string.task_todo }
        return ArrayList<Any?>(tasks)
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
