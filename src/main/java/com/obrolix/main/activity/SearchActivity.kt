/*
 * Runs a keyword search and shows the results across four tabs in a view pager: post list, post
 * feed, users and topics. The pager pages are plain FrameLayouts made up front, and the
 * SearchBaseFragment for a tab is built only when loadPage is first called for its index, then
 * kept in pages. search hides the keyboard, stores the trimmed keyword and loads the tab now
 * showing. A non-empty "searchContent" extra runs a search at startup, and a publish event closes
 * the screen.
 */
package com.obrolix.main.activity

import app.adapter.ViewListPagerAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.choosevideo.AbsActivity
import app.indicator.MagicIndicatorBinder
import app.chat.EditorActionListener
import com.obrolix.common.event.ActivePublishEvent
import com.obrolix.main.R
import feedback.FeedbackHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tabs.PageChangeAdapter
import app.feed2.PostFeedFragment
import app.feed2.PostListFragment
import app.feed2.SearchBaseFragment
import app.feed2.TopicListFragment
import app.feed2.UserSearchFragment
import app.clicks.TabPagerAdapter
import textwatch.TextChangedWatcher
import app.media.AppUtils
import app.media.LocalizedStrings

open class SearchActivity : AbsActivity(), View.OnClickListener {

    /**
     * Last accepted keyword, set only by search after trimming; stays null until a non-empty
     * search.
     */
    @JvmField
    var keyword: String? = null
    @JvmField
    var searchEdit: EditText? = null
    @JvmField
    var inputMethodManager: InputMethodManager? = null
    var clearButton: View? = null
    /**
     * Four slots, one per tab, filled lazily by loadPage; null until initViews runs.
     */
    var pages: Array<SearchBaseFragment?>? = null
    var bitmaps: ArrayList<Bitmap?>? = null
    var viewPager: ViewPager? = null
    /**
     * Host views for the pages: pageLayouts[i] is the container given to the fragment stored in
     * pages[i].
     */
    var pageLayouts: ArrayList<View>? = null
    var indicator: MagicIndicator? = null

    final override fun getLayoutId(): Int {
        return 2131558477
    }

    final override fun initViews() {
        EventBus.getDefault().register(this)

        val bitmaps = ArrayList<Bitmap?>()
        this.bitmaps = bitmaps
        // One icon per tab, all decoded from the same resource.
        bitmaps.add(BitmapFactory.decodeResource(mContext.resources, 2131231384))
        bitmaps.add(BitmapFactory.decodeResource(mContext.resources, 2131231384))
        bitmaps.add(BitmapFactory.decodeResource(mContext.resources, 2131231384))
        bitmaps.add(BitmapFactory.decodeResource(mContext.resources, 2131231384))

        val systemService = getSystemService("input_method") as InputMethodManager
        inputMethodManager = systemService
        val clearButton = findViewById<View>(R.id.clear_tv)
        this.clearButton = clearButton
        clearButton.setOnClickListener(this)
        findViewById<View>(R.id.search_tv).setOnClickListener(this)

        val searchEdit = findViewById<View>(R.id.keyword_et) as EditText
        this.searchEdit = searchEdit
        searchEdit.setOnEditorActionListener(EditorActionListener(2, this))
        searchEdit.addTextChangedListener(TextChangedWatcher(7, this))

        val pageLayouts = ArrayList<View>()
        this.pageLayouts = pageLayouts
        // Four containers, one per tab, each match_parent in both directions (-1).
        for (i in 0..3) {
            val layout: View = FrameLayout(mContext)
            layout.layoutParams = ViewGroup.LayoutParams(-1, -1)
            pageLayouts.add(layout)
        }
        val viewPager = findViewById<View>(2131363183) as ViewPager
        this.viewPager = viewPager
        // Keeps three neighbours alive, so with four pages none is torn down while swiping.
        viewPager.setOffscreenPageLimit(3)
        viewPager.setAdapter(ViewListPagerAdapter(pageLayouts))
        viewPager.addOnPageChangeListener(PageChangeAdapter(3, this))
        // Every slot starts null; loadPage creates the fragments.
        pages = arrayOfNulls(4)

        val indicator = findViewById<MagicIndicator>(R.id.m_indicator)
        this.indicator = indicator
        val titles = arrayOf(LocalizedStrings.getString(2131952387), LocalizedStrings.getString(2131952746), LocalizedStrings.getString(2131952728), LocalizedStrings.getString(2131952702))

        val commonnavigator = CommonNavigator(mContext)
        commonnavigator.adapter = TabPagerAdapter(this, titles, 2)
        commonnavigator.isAdjustMode = true
        indicator.setNavigator(commonnavigator)

        MagicIndicatorBinder.bind(indicator, viewPager)
        // A non-empty "searchContent" prefills the box and searches at once; the pager is still on
        // item 0, so the post list tab loads first.
        val searchContent = intent.getStringExtra("searchContent")
        if (!TextUtils.isEmpty(searchContent)) {
            searchEdit.setText(searchContent)
            search()
        }
    }

    /**
     * On the first call for an index it builds the matching fragment in that tab's container,
     * stores it, hands it this activity, then runs init and bind; every call then asks the page to
     * load if visible. It returns without loading when pages is unset or the index has no
     * container. For example, the first search on tab 2 builds a UserSearchFragment inside
     * pageLayouts[2].
     */
    fun loadPage(index: Int) {
        val pages = pages ?: return

        var page = pages[index]
        if (page == null) {
            val pageLayouts = pageLayouts
            if (pageLayouts != null && index < pageLayouts.size) {
                val container = pageLayouts[index] as FrameLayout? ?: return

                page = when {
                    index == 0 -> PostListFragment(mContext, container)

                    index == 1 -> PostFeedFragment(mContext, container)

                    index == 2 -> UserSearchFragment(mContext, container)

                    index == 3 -> TopicListFragment(mContext, container)

                    else -> null
                }

                if (page == null) {
                    return
                }

                pages[index] = page
                // Order is set reference, init, bind, then the load call below.
                page.searchActivity = this
                page.init()
                page.bind()
            }
        }
        page?.loadDataIfVisible()
        // The indicator becomes visible after a page load; the !! assumes initViews has run.
        indicator!!.setVisibility(View.VISIBLE)
    }

    fun search() {
        FeedbackHelper.onInputError()
        // Hide the soft keyboard before searching
        val view: View = searchEdit!!
        val systemService = view.context.getSystemService("input_method")
        (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        // Strips every character up to and including space from both ends, so input of only spaces
        // ends up empty and shows a toast instead of searching.
        val keyword = searchEdit!!.getText().toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showToastById(2131951802)
            return
        }
        this.keyword = keyword
        val viewPager = viewPager
        // Only the tab now showing is loaded.
        viewPager?.let {
            loadPage(it.getCurrentItem())
        }
    }

    override fun onClick(v: View) {
        val viewId = v.getId()
        if (viewId == R.id.search_tv) {
            search()
            return
        }
        if (viewId == R.id.clear_tv) {
            val textView: TextView? = searchEdit
            if (textView != null) {
                // Clears the box only; keyword and already-loaded pages keep the previous search.
                textView.setText(null as CharSequence?)
            }
        }
    }

    final override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPublishActiveEvent(event: ActivePublishEvent) {
        finish()
    }

    companion object {
        const val initialState = 0
    }
}
