/*
 * Wraps a RecyclerView and an optional empty view in one FrameLayout, which becomes the refresh
 * layout's content, and drives paging through a DataHelper. refresh() asks the helper for page 1
 * and loadMore() for page + 1, each with a PageCallback that remembers which kind of load it is.
 * On a code 0 answer the callback turns the strings into rows with processData, passes them to the
 * adapter if it is a RefreshAdapter, tells the helper, and ends the animation. A nonzero code or
 * onFailure ends both animations as failed. setDataHelper must come before initData, or refresh
 * and loadMore do nothing.
 */
package com.obrolix.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageSelectionHelper;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * The app's pull-to-refresh list container, built on SmartRefreshLayout: a RecyclerView with an
 * empty-state layout over it. Pages are loaded through a DataHelper: pull down (or initData)
 * loads page 1 and replaces the list, pulling up loads the next page and appends it.
 */
public class CommonRefreshView extends SmartRefreshLayout implements OnRefreshListener, OnLoadMoreListener {

    /** Supplies the adapter and the pages of one list. */
    public interface DataHelper<T> {
        RecyclerView.Adapter getAdapter();

        void loadData(int page, ImageSelectionHelper callback);

        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int count);

        void onLoadMoreSuccess(List<T> list, int count);
    }

    /** An adapter whose rows CommonRefreshView replaces (refresh) or extends (load more). */
    public interface RefreshAdapter {
        void refreshData(List list);

        void insertList(List list);

        void clearData();
    }

    /** Called instead of the default handling when a page answers "login expired". */
    public interface LoginInvalidCallback {
        void onLoginInvalid();
    }

    /**
     * The empty view is added after the RecyclerView, so FrameLayout draws it over the list.
     */
    private final FrameLayout contentLayout;
    private final RecyclerView recyclerView;
    private View emptyLayout;
    private DataHelper dataHelper;
    /**
     * The last page that loaded. A successful refresh resets it to 1, and it rises only when a
     * load-more returns rows. After a refresh, load-more asks for page 2; ten rows make it 2 and
     * the next request asks for 3; a failed or empty load-more leaves it as it was, so the same
     * page is asked for again.
     */
    private int page = 1;
    private boolean resetLayoutManagerOnRefresh;
    private boolean customLoginInvalid;
    private LoginInvalidCallback loginInvalidCallback;
    private String noMoreDataHint;
    private boolean scrollToTopOnRefresh = true;
    private View.OnClickListener reloadListener;
    /**
     * Read by the item touch listener below; set by requestFrozenRVScroll and cleared by
     * clearRVFrozen.
     */
    private boolean scrollFrozen;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentLayout = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentLayout.addView(recyclerView, new FrameLayout.LayoutParams(-1, -1));
        // While frozen, the listener claims every touch, so the list neither scrolls nor passes
        // taps to its rows.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, android.view.MotionEvent e) {
                return scrollFrozen;
            }
        });
        addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));
        setRefreshHeader(new ClassicsHeader(context));
        setRefreshFooter(new ClassicsFooter(context));
        // A list shorter than the screen cannot trigger load-more by being pulled up.
        setEnableLoadMoreWhenContentNotFull(false);
        setOnRefreshListener(this);
        setOnLoadMoreListener(this);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void disableListAnim() {
        recyclerView.setItemAnimator(null);
    }

    /** Leaves room under the last row so it is not covered by the bottom bar. */
    public void needFootGap() {
        recyclerView.setClipToPadding(false);
        // 60 dp converted to pixels by screen density, e.g. density 3 gives 180 px; with
        // clipToPadding off, rows still scroll through that padding.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(), (int) (getResources().getDisplayMetrics().density * 60));
    }

    /** Stops the list and keeps it from being scrolled until clearRVFrozen (while rows are replaced). */
    public void requestFrozenRVScroll() {
        recyclerView.stopScroll();
        scrollFrozen = true;
    }

    public void clearRVFrozen() {
        scrollFrozen = false;
    }

    /**
     * On a successful refresh the callback then detaches and reattaches the same layout manager so
     * the list lays out afresh before the new rows arrive.
     */
    public void needRefreshedResetLayoutManager() {
        resetLayoutManagerOnRefresh = true;
    }

    /**
     * This takes effect only together with setCustomLoginInvalid: isRetryable needs both the flag
     * and a callback.
     */
    public void needDoCustomLoginInvalid() {
        customLoginInvalid = true;
    }

    public void setCustomLoginInvalid(LoginInvalidCallback callback) {
        loginInvalidCallback = callback;
    }

    public void setNoMoreDataHint(String hint) {
        noMoreDataHint = hint;
    }

    public void setNeedRefreshScrollToTop(boolean need) {
        scrollToTopOnRefresh = need;
    }

    /** What tapping the load-failure view does (null: nothing). */
    public void setOnReloadListener(View.OnClickListener listener) {
        reloadListener = listener;
        // A view set later gets this listener only when showLoadFailure runs.
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(listener);
        }
    }

    /** Shows the empty view as a load failure: tapping it runs the reload listener. */
    public void showLoadFailure() {
        // Ends both animations as failed before the empty view is shown.
        applyRefreshState(this, false);
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener(reloadListener);
        }
        showEmpty();
    }

    public void setRefreshEnable(boolean enable) {
        setEnableRefresh(enable);
    }

    public void setLoadMoreEnable(boolean enable) {
        setEnableLoadMore(enable);
    }

    private kotlin.jvm.functions.Function0<?> onFinishInflate;

    /** The set-up its owner runs once the view is attached (see doFinishInflate). */
    public void setOnFinishInflate(kotlin.jvm.functions.Function0<?> action) {
        onFinishInflate = action;
    }

    /** Runs the set-up given to setOnFinishInflate, if any. */
    public void doFinishInflate() {
        if (onFinishInflate != null) {
            onFinishInflate.invoke();
        }
    }

    public void setEmptyLayoutId(int layoutId) {
        // Inflated against contentLayout for its layout params but not attached, because
        // setEmptyLayoutView adds it.
        setEmptyLayoutView(LayoutInflater.from(getContext()).inflate(layoutId, contentLayout, false));
    }

    public void setEmptyLayoutView(View view) {
        // The old view is removed so only one empty view sits over the list; passing null just
        // clears it.
        if (emptyLayout != null) {
            contentLayout.removeView(emptyLayout);
        }
        emptyLayout = view;
        if (view != null) {
            // Stays hidden until showEmpty.
            view.setVisibility(View.INVISIBLE);
            contentLayout.addView(view);
        }
    }

    public View getEmptyLayout() {
        return emptyLayout;
    }

    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setDataHelper(DataHelper helper) {
        dataHelper = helper;
        if (helper != null) {
            RecyclerView.Adapter adapter = helper.getAdapter();
            // The adapter is set only when it differs from the current one, so a repeat call with
            // the same helper keeps the list's adapter as it is.
            if (adapter != null && recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /** Loads the first page, as a pull-down does. */
    public void initData() {
        refresh();
    }

    public void refresh() {
        if (dataHelper == null) {
            return;
        }
        // Always asks for page 1; page itself changes only when the answer succeeds.
        dataHelper.loadData(1, new PageCallback(true));
    }

    public void loadMore() {
        if (dataHelper == null) {
            return;
        }
        dataHelper.loadData(page + 1, new PageCallback(false));
    }

    /** Ends the refresh and load-more animations; success false shows the failure state. */
    public static void applyRefreshState(CommonRefreshView view, boolean success) {
        // One callback type serves both kinds of load, so both animations are ended.
        view.finishRefresh(success);
        view.finishLoadMore(success);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private int itemCount() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // An adapterless list counts as empty, so the empty view is shown.
        return adapter != null ? adapter.getItemCount() : 0;
    }

    private final class PageCallback extends ImageSelectionHelper {
        private final boolean refresh;

        PageCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onResponse(int code, String msg, String[] info) {
            // The helper is read when the answer arrives; if it was cleared during the load, the
            // answer is dropped.
            DataHelper helper = dataHelper;
            if (helper == null) {
                return;
            }
            // Any nonzero code counts as failure, and the rows and page are left untouched.
            if (code != 0) {
                applyRefreshState(CommonRefreshView.this, false);
                return;
            }
            // A null info becomes an empty array so processData always gets an array; a null
            // result counts as 0 rows.
            List list = helper.processData(info != null ? info : new String[0]);
            int count = list != null ? list.size() : 0;
            RecyclerView.Adapter adapter = helper.getAdapter();
            // The helper may hand back another adapter than the one set at setDataHelper.
            if (adapter != null && recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            if (refresh) {
                page = 1;
                // The manager is taken first because setting null drops the list's reference to
                // it.
                if (resetLayoutManagerOnRefresh && recyclerView.getLayoutManager() != null) {
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    recyclerView.setLayoutManager(null);
                    recyclerView.setLayoutManager(lm);
                }
                // For a RefreshAdapter a non-empty page replaces the rows and an empty one clears
                // them; any other adapter is left to onRefreshSuccess.
                if (adapter instanceof RefreshAdapter) {
                    if (count > 0) {
                        ((RefreshAdapter) adapter).refreshData(list);
                    } else {
                        ((RefreshAdapter) adapter).clearData();
                    }
                }
                helper.onRefreshSuccess(list, count);
                // The scroll happens only when rows arrived, so an empty answer leaves the list
                // where it was.
                if (scrollToTopOnRefresh && count > 0) {
                    recyclerView.scrollToPosition(0);
                }
                finishRefresh(true);
                // Lifts an earlier no-more-data state so pulling up loads again after a refresh.
                setNoMoreData(false);
                // The adapter's count after the helper has run decides, not the page size, so the
                // empty view shows only when the list really holds no rows.
                if (itemCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty();
                }
            } else {
                // An empty page means the end: the footer shows its no-more-data state and page
                // stays put, e.g. 3 stays 3.
                if (count > 0) {
                    page++;
                    if (adapter instanceof RefreshAdapter) {
                        ((RefreshAdapter) adapter).insertList(list);
                    }
                    helper.onLoadMoreSuccess(list, count);
                    finishLoadMore(true);
                } else {
                    finishLoadMoreWithNoMoreData();
                }
            }
        }

        @Override
        public void onFailure() {
            applyRefreshState(CommonRefreshView.this, false);
            // Only a failed refresh of an empty list shows the empty view; a failed load-more
            // keeps the rows shown.
            if (refresh && itemCount() == 0) {
                showEmpty();
            }
        }

        @Override
        public boolean isRetryable() {
            // True only when needDoCustomLoginInvalid was called and a callback is set.
            return customLoginInvalid && loginInvalidCallback != null;
        }

        @Override
        public void refreshLogin() {
            // Ends both animations, then hands the expired login to the callback if one is set.
            applyRefreshState(CommonRefreshView.this, false);
            if (loginInvalidCallback != null) {
                loginInvalidCallback.onLoginInvalid();
            }
        }
    }
}
