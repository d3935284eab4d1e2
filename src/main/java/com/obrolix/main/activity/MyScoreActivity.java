/*
 * Score screen built as a one-tab pager. pages holds one full-size FrameLayout, and pageHelpers
 * holds the matching page objects, which are made lazily. A MagicIndicator navigator with one
 * title is bound to the ViewPager. initView also fetches user info through ResponseCallback kind 5
 * and loads page 0. The detail link opens a locale-dependent guide in WebViewActivity.
 */
package com.obrolix.main.activity;

import app.clicks.TabPagerAdapter;

import app.tabs.PageChangeAdapter;

import app.media.LocaleManager;

import app.ui.listeners.ResponseCallback;

import app.feed2.EmptyListPage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.obrolix.common.activity.WebViewActivity;

import app.choosevideo.AbsActivity;

import java.util.ArrayList;

import pager.ViewPagerAdapter;

import app.indicator.MagicIndicatorBinder;

import app.base.PageBase;

import app.api.PostApi;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyScoreActivity extends AbsActivity implements View.OnClickListener {

    /**
     * pages and pageHelpers are parallel, and index i of pageHelpers is null until page i is first
     * loaded.
     */
    public ArrayList pages;
    public PageBase[] pageHelpers;
    public TextView titleView;
    public ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return 2131558469;
    }

    @Override
    public final void initView() {
        setActionBarTitle(getString(2131952472));
        TextView detailView = findViewById(2131362113);
        detailView.setOnClickListener(this);
        titleView = findViewById(2131362173);
        pages = new ArrayList();
        FrameLayout frame = new FrameLayout(activity);
        // -1 is MATCH_PARENT for both sides, so the page fills the pager.
        frame.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        pages.add(frame);
        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        viewPager = findViewById(2131363183);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeAdapter(2, this));
        // The size matches pages; loadPage indexes this array directly, so any index of 1 or more
        // is out of range.
        pageHelpers = new PageBase[1];
        MagicIndicator indicator = findViewById(2131362506);
        String[] titles = new String[]{getString(2131952474)};
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new TabPagerAdapter(this, titles, 1));
        navigator.setAdjustMode(true);
        indicator.setNavigator(navigator);
        MagicIndicatorBinder.bind(indicator, viewPager);
        PostApi.fetchUserInfo(new ResponseCallback(5, this));
        loadPage(0);
    }

    public static final int DEFAULT_CODE = 0;

    // Pages are created lazily the first time they are shown.
    public final void loadPage(int index) {
        if (pageHelpers == null) {
            return;
        }
        // The first call for index 0 creates an EmptyListPage on its frame and runs create and
        // attach once; every call, first or later, ends with resume.
        PageBase helper = pageHelpers[index];
        if (helper == null) {
            if (pages != null) {
                int curPageIndex = pages.size();
                // An index past the pages list or a null frame leaves the helper null, so nothing
                // is resumed.
                if (index < curPageIndex) {
                    Object pageObj = pages.get(index);
                    FrameLayout frame = (FrameLayout) pageObj;
                    if (frame != null) {
                        // Only index 0 has a page type, so other indexes never get a helper.
                        if (index == 0) {
                            helper = new EmptyListPage(activity, frame);
                        }
                        if (helper != null) {
                            pageHelpers[index] = helper;
                            helper.create();
                            helper.attach();
                        }
                    }
                }
            }
        }
        if (helper != null) {
            helper.resume();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131362113) {
            String url;
            // Chinese locales get one guide page and all others get the other; both addresses pass
            // through LocaleManager.docsUrl.
            if (LocaleManager.isChinese()) {
                url = LocaleManager.docsUrl("https://docs.example/guide/loyalty-programme/membership");
            } else {
                LocaleManager.isEnglish();
                url = LocaleManager.docsUrl("https://docs.example/guide-en/policies/community-standards");
            }
            WebViewActivity.launch(activity, url);
        }
    }
}
