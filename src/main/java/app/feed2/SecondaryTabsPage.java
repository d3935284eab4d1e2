/*
 * Hosts a tab pager of voice pages: one tab when logged out and three when logged in, decided once
 * in initViews. Each tab starts as an empty FrameLayout. selectPage builds the matching page into
 * it the first time it is shown, caches it in layouts and asks it to load. For tabs 1 and 2,
 * selectPage shows empty states instead if the user is no longer logged in. pendingRefresh links
 * onPause and onResume, and setVisibleToUser forwards visibility to the current tab's page.
 */
package app.feed2;

import app.account.AccountManager;
import app.action.ActionRunner;
import app.adapter.ViewListPagerAdapter;
import app.base.PageBase;
import app.ui.listeners.ResponseCallback;
import app.chat.IconTabNavigatorAdapter;
import app.indicator.MagicIndicatorBinder;
import app.media.LocalizedStrings;
import app.tabs.PageChangeAdapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class SecondaryTabsPage extends BaseFragment implements View.OnClickListener {
    public AppBarLayout appBar;
    public VoiceEventPage firstPage;
    /**
     * Always three slots whatever the tab count. A null slot means that tab's page has not been
     * built.
     */
    public PageBase[] layouts;
    /**
     * The pager's page containers, one per tab. selectPage builds pages only for indexes inside
     * this list.
     */
    public ArrayList pages;
    public boolean pendingRefresh;
    public VoicePlayListPage secondPage;
    public VoiceListPage thirdPage;
    public ViewPager viewPager;

    public SecondaryTabsPage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    @Override
    public final int getLayoutId() {
        return 2131558664;
    }

    @Override
    public final void initViews() {
        this.appBar = (AppBarLayout) this.root.findViewById(2131361902);
        this.root.findViewById(2131362079).setOnClickListener(this);
        this.pages = new ArrayList();
        // The tab count comes from the login state at init time, so pages and the title array must
        // agree on 3 or 1.
        int i = AccountManager.getInstance().isLoggedIn() ? 3 : 1;
        for (int i2 = 0; i2 < i; i2++) {
            FrameLayout frameLayout = new FrameLayout(this.context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.pages.add(frameLayout);
        }
        this.viewPager = (ViewPager) this.root.findViewById(2131363183);
        // Keeps up to two pages on each side attached. With at most three tabs, every tab view
        // stays alive once created.
        this.viewPager.setOffscreenPageLimit(2);
        this.viewPager.setAdapter(new ViewListPagerAdapter(this.pages));
        this.viewPager.addOnPageChangeListener(new PageChangeAdapter(5, this));
        this.layouts = new PageBase[3];
        MagicIndicator magicIndicator = (MagicIndicator) this.root.findViewById(2131362506);
        String[] strArr = AccountManager.getInstance().isLoggedIn() ? new String[]{LocalizedStrings.getString(2131952716), LocalizedStrings.getString(2131952183), LocalizedStrings.getString(2131952186)} : new String[]{LocalizedStrings.getString(2131952716)};
        ArrayList arrayList = new ArrayList();
        // Three copies of the same icon bitmap, one per possible tab, even when only one title is
        // shown.
        arrayList.add(BitmapFactory.decodeResource(this.context.getResources(), 2131231259));
        arrayList.add(BitmapFactory.decodeResource(this.context.getResources(), 2131231259));
        arrayList.add(BitmapFactory.decodeResource(this.context.getResources(), 2131231259));
        CommonNavigator commonNavigator = new CommonNavigator(this.context);
        commonNavigator.setAdapter(new IconTabNavigatorAdapter(this, strArr, arrayList));
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorBinder.bind(magicIndicator, this.viewPager);
    }

    @Override
    public final void onResume() {
        // Reloads only after a pause while visible. The flag is cleared either way.
        if (this.visibleToUser && this.pendingRefresh) {
            loadDataIfVisible();
        }
        this.pendingRefresh = false;
    }

    @Override
    public final void onPause() {
        this.pendingRefresh = true;
    }

    @Override
    public final void loadDataIfVisible() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            selectPage(viewPager2.getCurrentItem());
        }
    }

    @Override
    public final void setVisibleToUser(boolean z) {
        // Besides storing the flag, this passes visibility on to the current tab's page if that
        // page has been built.
        this.visibleToUser = z;
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null && this.layouts != null) {
            int currentItem = viewPager2.getCurrentItem();
            // currentItem stays below 3, the size of layouts, because the pager holds at most
            // three pages.
            PageBase pageBase = this.layouts[currentItem];
            if (pageBase != null) {
                pageBase.setVisibleToUser(z);
            }
        }
    }

    /**
     * Builds the page for tab i on first use, then loads it. Tabs 1 and 2 exist only if the user
     * was logged in at init. If a later call finds the user logged out, both this page and the tab
     * page show their empty state instead of loading. Example: when logged in, a first visit to
     * tab 2 builds a VoiceListPage and stores it in layouts[2] and thirdPage. It then runs init
     * and bind and calls loadDataIfVisible.
     */
    public final void selectPage(int i) {
        PageBase[] pageBaseArr = this.layouts;
        if (pageBaseArr == null) {
            return;
        }
        PageBase pageBase = pageBaseArr[i];
        if (pageBase == null) {
            ArrayList arrayList = this.pages;
            // An index with no container, such as 1 or 2 when only one tab exists, falls through
            // with pageBase still null, and nothing happens.
            if (arrayList != null && i < arrayList.size()) {
                FrameLayout frameLayout = (FrameLayout) this.pages.get(i);
                if (frameLayout == null) {
                    return;
                }
                Context context = this.context;
                if (i == 0) {
                    VoiceEventPage voiceEventPage = new VoiceEventPage(context, frameLayout);
                    pageBase = voiceEventPage;
                    this.firstPage = voiceEventPage;
                } else if (i == 1) {
                    VoicePlayListPage voicePlayListPage = new VoicePlayListPage(context, frameLayout);
                    pageBase = voicePlayListPage;
                    this.secondPage = voicePlayListPage;
                } else if (i == 2) {
                    VoiceListPage voiceListPage = new VoiceListPage(context, frameLayout);
                    pageBase = voiceListPage;
                    this.thirdPage = voiceListPage;
                }
                if (pageBase == null) {
                    return;
                }
                this.layouts[i] = pageBase;
                pageBase.init();
                pageBase.bind();
            }
        }
        if (pageBase != null) {
            if (i != 1 && i != 2) {
                pageBase.loadDataIfVisible();
            } else if (!AccountManager.getInstance().isLoggedIn()) {
                showEmptyState();
                pageBase.showEmptyState();
            } else {
                pageBase.loadDataIfVisible();
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // When logged out this shows the page's empty state. When logged in it hands a
        // ResponseCallback to ActionRunner.
        if (view.getId() == 2131362079) {
            if (!AccountManager.getInstance().isLoggedIn()) {
                if (!AccountManager.getInstance().isLoggedIn()) {
                    showEmptyState();
                }
            } else {
                ActionRunner.run(new ResponseCallback(17, this));
            }
        }
    }
}
