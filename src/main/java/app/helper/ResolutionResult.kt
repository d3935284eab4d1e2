package app.helper

import androidx.recyclerview.widget.RecyclerView
import app.api.ImageSelectionHelper
import app.account.AccountManager
import app.api.ApiClient
import app.feed2.EmptyListPage
import app.feed2.FeedDataHelper
import app.json.JsonParser
import app.post2.ScoreRecordAdapter
import com.obrolix.main.bean.ScoreRecordBean
import app.feed2.HotPostFragment
import app.post2.HomeAdapter
import app.userpost.UserPostListFragment
import com.obrolix.common.custom.CommonRefreshView
import app.media.ResultListener
import options.OptionPickHandler
import app.media.requestImagePermission
import app.popup.CallbackAdapter
import com.obrolix.main.activity.FeedbackActivity

/**
 * Data helper chosen by kind for the list of owner: kind 16 is one user's posts
 * (UserPostListFragment), kind 17 the post feed of a home tab (HotPostFragment), kind 18 the
 * comments of a post card's comment panel (PostCommentDialogView), kind 19 the points history
 * (EmptyListPage).
 */
class ResolutionResult(@JvmField val kind: Int, @JvmField val owner: Any?) : CommonRefreshView.DataHelper<Any?>,
    ResultListener {

    /**
     * As a ResultListener, kind 8 answers the image options of FeedbackActivity: the first option
     * (2131951662) takes a photo (OptionPickHandler), the other picks one image, which
     * CallbackAdapter 6 hands to the screen's helper.
     */
    override fun onResult(resultCode: Int, resultData: String?) {
        if (kind == 8) {
            if (resultCode == 2131951662) {
                OptionPickHandler(kind, owner).onResult(resultCode, resultData)
            } else {
                requestImagePermission(owner as FeedbackActivity, 1, CallbackAdapter(6, this))
            }
        }
    }

    /** The screen this helper works for (= [owner]). */
    val activity: Any? get() = owner

    private val helper: CommonRefreshView.DataHelper<Any?> by lazy {
        when (kind) {
            16 -> {
                val fragment = owner as UserPostListFragment
                FeedDataHelper(fragment.presenter, FeedDataHelper.USER, "touid" to fragment.userId)
            }
            17 -> FeedDataHelper.of(owner as HotPostFragment, FeedDataHelper.FOLLOWING, HomeAdapter.MODE_LIST)
            18 -> app.refresh.PostCommentsData(owner as com.obrolix.main.views.PostCommentDialogView)
            19 -> ScoreHistoryHelper(owner as EmptyListPage)
            else -> throw IllegalArgumentException("no list for kind $kind")
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = helper.adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) = helper.loadData(page, callback)

    override fun processData(info: Array<String>?): List<Any?>? = helper.processData(info)

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) = helper.onRefreshSuccess(list, count)

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) = helper.onLoadMoreSuccess(list, count)
}

/** The current user's points history; it comes in one piece (User.getScore "list"). */
private class ScoreHistoryHelper(private val page: EmptyListPage) : CommonRefreshView.DataHelper<Any?> {
    private val adapter: ScoreRecordAdapter = page.presenter ?: ScoreRecordAdapter(page.context).also {
        // Type 1 records (earned) and the others (spent) in their own colours.
        it.colorMine = page.context.getColor(com.garrevex.phonelive.R.color.score_gain)
        it.colorOther = page.context.getColor(com.garrevex.phonelive.R.color.score_other)
        page.presenter = it
    }
    private var requestedPage = 1

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        requestedPage = page
        val request = ApiClient.getInstance().newRequest("User.getScore", "getScore")
        request.params("uid", AccountManager.getInstance().getUid())
        request.params("token", AccountManager.getInstance().getToken())
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        if (requestedPage > 1 || info == null || info.isEmpty()) {
            return ArrayList()
        }
        val list = JsonParser.parseObject(info[0]).getString("list") ?: return ArrayList()
        return ArrayList<Any?>(JsonParser.parseArray(ScoreRecordBean::class.java, list))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}
