/*
 * Loads the list through CommonRefreshView, which calls getAdapter, then loadData with a page
 * number and callback, then processData on the answer's info items. Follow events from EventBus
 * update matching rows; registration happens only when a user id is given, and onDestroy removes
 * it.
 */
package com.obrolix.main.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.callback.SearchUserCallback
import app.choosevideo.AbsActivity
import app.event.FollowEvent
import app.json.JsonParser
import app.media.AppUtils
import app.post2.SearchUserAdapter
import com.garrevex.phonelive.R
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.custom.CommonRefreshView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Arrays

/**
 * The fans of a user (extra "toUid"; the profile page's fans count opens it): a paged
 * pull-to-refresh list of users (User.getFansList), each with a follow button; a row opens the
 * fan's home page, and follows made elsewhere update the rows.
 */
class FansActivity : AbsActivity(), CommonRefreshView.DataHelper<Any?>, SearchUserCallback {

    private var toUid: String = ""
    private lateinit var adapter: SearchUserAdapter

    override fun getLayoutId(): Int = R.layout.activity_fans

    override fun initView() {
        setActionBarTitle(getString(R.string.start_fans_title))
        findViewById<View>(R.id.fans_back).setOnClickListener { finish() }
        // A missing extra becomes "", which the next check treats like an empty id.
        toUid = intent.getStringExtra("toUid") ?: ""
        if (TextUtils.isEmpty(toUid)) {
            // Without a user id the screen stays a bare title bar: no adapter, no list load, no
            // event registration.
            return
        }
        adapter = SearchUserAdapter(this)
        val refreshView = findViewById<CommonRefreshView>(R.id.fans_list)
        refreshView.setEmptyLayoutId(R.layout.start_fans_empty)
        refreshView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        refreshView.setDataHelper(this)
        // Registered before initData so follow changes during the first load already reach the
        // adapter.
        EventBus.getDefault().register(this)
        refreshView.initData()
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.getFansList", "getFansList")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("touid", toUid)
        // p is the page number the refresh view passes in; uid and token identify the viewer,
        // touid the user whose fans are listed.
        request.params("p", page)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        // A null or empty info array yields an empty list.
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        // Arrays.toString joins the JSON item texts as "[a, b]", one JSON array:
        // ["{\"id\":\"7\"}"] becomes [{"id":"7"}], parsed into SearchUserBean objects.
        return ArrayList<Any?>(JsonParser.parseArray(SearchUserBean::class.java, Arrays.toString(info)))
    }

    /**
     * Nothing extra is done after a page arrives; the same holds for load-more below.
     */
    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }

    /** A row tap: the fan's home page opens. */
    override fun onItemClick(obj: Any?) {
        AppUtils.openUserHome(this, (obj as SearchUserBean).id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        if (::adapter.isInitialized) {
            // Rows whose user id matches the event's get its follow state.
            adapter.updateAttention(event.attention, event.userId)
        }
    }

    override fun onDestroy() {
        // Checked because registration is skipped when the user id is empty.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
