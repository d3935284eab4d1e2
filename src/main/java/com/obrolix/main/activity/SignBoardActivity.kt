/*
 * initView wires the sign ring, sets up a pager with a single page (the records list) and a
 * one-tab strip bound to it, and then requests the sign info. The activity owns one
 * DaySignListFragment. That fragment acts as the DataHelper of its CommonRefreshView: loadData
 * sends the request, processData turns the returned strings into DaySignListInfo, and
 * DaySignListAdapter holds and shows the rows.
 */
package com.obrolix.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.api.MainApi
import app.binding.DualRefreshBinding
import app.choosevideo.AbsActivity
import app.clicks.SwitchingProvider
import app.clicks.TabPagerAdapter
import app.indicator.MagicIndicatorBinder
import app.json.JsonParser
import app.ui.listeners.SignBoardCallback
import com.garrevex.phonelive.R
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.bean.DaySignListInfo
import com.obrolix.main.views.SignIndicatorView
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.Arrays

/**
 * The daily sign-in board (task centre, reward dialog): the run of signed days and the week around
 * today (MainApi.getSignInfo, filled by SignBoardCallback 0); tapping the ring signs in
 * (SwitchingProvider 18 -> User.signIn, SignBoardCallback 1), which reloads the board and the list
 * of sign-in records below it.
 */
class SignBoardActivity : AbsActivity() {

    /**
     * Assigned only in getRootView. initView reads it, so it relies on getRootView having run
     * first.
     */
    lateinit var binding: SignBoardBinding

    /** The sign-in records page under the board. */
    val daySignListFragment = DaySignListFragment()

    override fun getRootView(): View {
        binding = SignBoardBinding(LayoutInflater.from(this).inflate(R.layout.activity_sign_board, null))
        return binding.root
    }

    override fun initView() {
        setActionBarTitle(getString(R.string.start_sign_board_title))
        findViewById<View>(R.id.sign_board_back).setOnClickListener { finish() }
        binding.signIndicator.setOnClickSignListener {
            // While signed is true, tapping the ring does nothing, so no second sign-in request
            // goes out.
            if (!binding.signIndicator.signed) {
                SwitchingProvider(18, this).invoke()
            }
        }
        val pager = binding.viewPager
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches resumed state.
        // With one page, that is always the records list.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 1

            override fun getItem(position: Int): Fragment = daySignListFragment
        }
        val navigator = CommonNavigator(this)
        // One title means the strip has a single tab. Adjust mode spreads it across the strip's
        // width.
        navigator.adapter = TabPagerAdapter(this, arrayOf(getString(R.string.start_sign_records)), 3)
        navigator.isAdjustMode = true
        binding.tabs.navigator = navigator
        // Links the tab strip to the pager so swipes and tab taps stay in step.
        MagicIndicatorBinder.bind(binding.tabs, pager)
        MainApi.getSignInfo(SignBoardCallback(this, 0))
    }

    companion object {
        /** The screen takes no extras; callers read this before opening it. */
        const val W = 0
    }
}

/** The views of the sign board layout. */
class SignBoardBinding(val root: View) {
    val signInfoText: TextView = root.findViewById(R.id.sign_board_info)
    val signIndicator: SignIndicatorView = root.findViewById(R.id.sign_board_indicator)
    val tabs: MagicIndicator = root.findViewById(R.id.sign_board_tabs)
    val viewPager: ViewPager = root.findViewById(R.id.sign_board_pager)
}

/** The user's sign-in records (from the points history), newest first, in a paged list. */
class DaySignListFragment : Fragment(), CommonRefreshView.DataHelper<Any?> {

    lateinit var binding: DualRefreshBinding
    private val adapter = DaySignListAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = CommonRefreshView(inflater.context)
        binding = DualRefreshBinding(list, list)
        // Load-more is turned off for this list. The page number still reaches loadData and goes
        // out as "p".
        list.setLoadMoreEnable(false)
        list.setLayoutManager(LinearLayoutManager(inflater.context))
        list.setDataHelper(this)
        // Called after setDataHelper, since the helper is where the list gets its adapter and its
        // loading.
        list.initData()
        return list
    }

    override fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun loadData(page: Int, callback: ImageSelectionHelper) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.getSignList", "getSignList")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("p", page)
        request.execute(callback)
    }

    override fun processData(info: Array<String>?): List<Any?> {
        // A null or empty answer gives an empty list rather than a parse error.
        if (info == null || info.isEmpty()) {
            return ArrayList()
        }
        // Arrays.toString joins the strings as "[a, b]", which is then parsed as a JSON array.
        // This works when each element is a JSON object text.
        return ArrayList<Any?>(JsonParser.parseArray(DaySignListInfo::class.java, Arrays.toString(info)))
    }

    override fun onRefreshSuccess(list: List<Any?>?, count: Int) {
    }

    override fun onLoadMoreSuccess(list: List<Any?>?, count: Int) {
    }
}

/** Rows of [DaySignListFragment]: what was earned, when, and the points. */
class DaySignListAdapter : RecyclerView.Adapter<DaySignListAdapter.Holder>(), CommonRefreshView.RefreshAdapter {
    private val items = ArrayList<DaySignListInfo>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.sign_record_text)
        val time: TextView = view.findViewById(R.id.sign_record_time)
        val score: TextView = view.findViewById(R.id.sign_record_score)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.start_item_sign_record, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.text
        holder.time.text = item.time
        // Whole scores drop the decimal part: 5.0 shows as "5", while 2.5 stays "2.5".
        val score = if (item.score == Math.floor(item.score)) item.score.toLong().toString() else item.score.toString()
        // Zero and positive scores get a '+' (0 becomes "+0", 5 becomes "+5"). Negative scores
        // keep their own '-'.
        holder.score.text = if (item.score >= 0) "+$score" else score
    }

    override fun getItemCount(): Int = items.size

    override fun refreshData(list: List<*>?) {
        items.clear()
        // Entries that are not DaySignListInfo are skipped. A null list just empties the rows.
        list?.filterIsInstance<DaySignListInfo>()?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun insertList(list: List<*>?) {
        val start = items.size
        list?.filterIsInstance<DaySignListInfo>()?.let { items.addAll(it) }
        // The count is what was actually added after filtering: with 10 rows and 3 valid items,
        // start is 10 and count is 3.
        notifyItemRangeInserted(start, items.size - start)
    }

    override fun clearData() {
        items.clear()
        notifyDataSetChanged()
    }
}
