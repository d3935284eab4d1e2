/*
 * Hosts a swipeable tab bar of three feed pages, or four when the user is logged in, under a
 * collapsing app bar. initViews builds one empty FrameLayout per tab for the pager and binds a
 * MagicIndicator to it. The page objects are created lazily in selectPage the first time their tab
 * is shown, then made the only visible page and asked to load. onPause and onResume share
 * pendingRefresh, so returning to the screen reloads the current tab once. The header is resized
 * to the status-bar height later on the UI thread through ViewHeightRunnable.
 */
package app.feed2;

import app.account.AccountManager;
import app.adapter.ViewListPagerAdapter;
import app.base.BaseProfilePage;
import app.clicks.TabPagerAdapter;
import app.indicator.MagicIndicatorBinder;
import app.media.LocalizedStrings;
import app.media.ScreenInfo;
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

public final class MainTabsPage extends BaseProfilePage {
    public AppBarLayout appBar;
    /**
     * One full-size FrameLayout per tab. These are the pager's pages and the containers the lazily
     * built pages inflate into.
     */
    public ArrayList extraViews;
    /**
     * Set only when selectPage builds tab 0, so it stays null before that.
     */
    public BackgroundPostFragment firstPage;
    /**
     * Set only when selectPage builds tab 3, which exists only when logged in at init.
     */
    public HotPostFragment fourthPage;
    public int headerHeight;
    public View headerView;
    public MagicIndicator indicator;
    /**
     * One slot per tab. A null slot means that tab has not been shown yet.
     */
    public BaseFragment[] pages;
    /**
     * Set by onPause and consumed by onResume.
     */
    public boolean pendingRefresh;
    public ArrayList tabIcons;
    public ArrayList tabItems;
    public View tabsRoot;
    public ViewPager viewPager;

    public MainTabsPage(Context context, FrameLayout frameLayout) {
        super(context, frameLayout);
    }

    @Override
    public final int getLayoutId() {
        return 2131558772;
    }

    @Override
    public final void initViews() {
        this.tabsRoot = this.root.findViewById(2131362435);
        this.tabIcons = new ArrayList();
        this.tabIcons.add(BitmapFactory.decodeResource(this.context.getResources(), 2131231259));
        this.tabIcons.add(BitmapFactory.decodeResource(this.context.getResources(), 2131231260));
        this.tabIcons.add(BitmapFactory.decodeResource(this.context.getResources(), 2131231261));
        this.tabItems = new ArrayList();
        View findViewById = this.root.findViewById(2131362394);
        if (findViewById != null) {
            // Top padding equal to the status-bar height keeps this bar's content out from under
            // the status bar.
            findViewById.setPadding(0, ScreenInfo.getInstance().statusBarHeight, 0, 0);
        }
        this.appBar = (AppBarLayout) this.root.findViewById(2131361902);
        this.appBar.addOnOffsetChangedListener(new AppBarStateListener(this));
        this.extraViews = new ArrayList();
        // The tab count is fixed here from the login state at init time. extraViews, pages and the
        // title array below must all use the same count, 4 or 3.
        int i = AccountManager.getInstance().isLoggedIn() ? 4 : 3;
        for (int i2 = 0; i2 < i; i2++) {
            FrameLayout frameLayout = new FrameLayout(this.context);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.extraViews.add(frameLayout);
        }
        this.pages = new BaseFragment[i];
        ViewPager viewPager2 = (ViewPager) this.root.findViewById(2131363183);
        this.viewPager = viewPager2;
        viewPager2.setAdapter(new ViewListPagerAdapter(this.extraViews));
        this.viewPager.addOnPageChangeListener(new PageChangeAdapter(4, this));
        this.indicator = (MagicIndicator) this.root.findViewById(2131362506);
        // Titles follow the same order as the page types built in selectPage, index 0 to 3.
        String[] strArr = AccountManager.getInstance().isLoggedIn() ? new String[]{LocalizedStrings.getString(2131952400), LocalizedStrings.getString(2131952145), LocalizedStrings.getString(2131952270), LocalizedStrings.getString(2131951983)} : new String[]{LocalizedStrings.getString(2131952400), LocalizedStrings.getString(2131952145), LocalizedStrings.getString(2131952270)};
        CommonNavigator commonNavigator = new CommonNavigator(this.context);
        commonNavigator.setAdapter(new TabPagerAdapter(this, strArr, 4));
        this.indicator.setNavigator(commonNavigator);
        MagicIndicatorBinder.bind(this.indicator, this.viewPager);
        this.headerHeight = ScreenInfo.getInstance().statusBarHeight;
        // Keeps the collapsing section at least one status-bar height tall.
        this.root.findViewById(2131361903).setMinimumHeight(this.headerHeight);
        this.headerView = this.root.findViewById(2131362907);
        // The header resize runs later on the UI thread, not during initViews. ViewHeightRunnable
        // posts once more on the header itself before resizing.
        this.appBar.post(new ViewHeightRunnable(this, 0));
        // Posts a VoicePlayEvent on every page selection.
        this.viewPager.addOnPageChangeListener(new TabPageListener());
    }

    @Override
    public final void loadDataIfVisible() {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            // Reuses selectPage, so the current tab is built if needed, marked visible and loaded.
            selectPage(viewPager2.getCurrentItem());
        }
    }

    @Override
    public final void setVisibleToUser(boolean z) {
        // Only records the flag. Child pages get their visibility from selectPage, not from here.
        this.visibleToUser = z;
    }

    @Override
    public final void onResume() {
        // Reloads only after a pause and only while this page is visible. The flag is cleared
        // either way, so a resume without a prior pause does nothing.
        if (this.visibleToUser && this.pendingRefresh) {
            loadDataIfVisible();
        }
        this.pendingRefresh = false;
    }

    @Override
    public final void onPause() {
        this.pendingRefresh = true;
    }

    /**
     * Lazily creates the page for tab i, then marks it as the only visible page and asks it to
     * load. i must lie between 0 and the tab count minus one, because pages[i] is read before any
     * range check. Example: the first switch to tab 1 builds a StaggeredPage in extraViews[1] and
     * stores it in pages[1]. It runs init then bind, sets it visible and every other built page
     * invisible, then calls loadDataIfVisible.
     */
    public final void selectPage(int i) {
        BaseFragment[] pageArr = this.pages;
        if (pageArr == null) {
            return;
        }
        BaseFragment page = pageArr[i];
        if (page == null) {
            ArrayList arrayList = this.extraViews;
            if (arrayList != null && i < arrayList.size()) {
                FrameLayout frameLayout = (FrameLayout) this.extraViews.get(i);
                if (frameLayout == null) {
                    return;
                }
                Context context = this.context;
                if (i == 0) {
                    BackgroundPostFragment backgroundPostFragment = new BackgroundPostFragment(context, frameLayout);
                    page = backgroundPostFragment;
                    backgroundPostFragment.tabIndex = 0;
                    this.firstPage = backgroundPostFragment;
                } else if (i == 1) {
                    page = new StaggeredPage(context, frameLayout);
                } else if (i == 2) {
                    page = new PostListPage(context, frameLayout);
                } else if (i == 3) {
                    HotPostFragment hotPostFragment = new HotPostFragment(context, frameLayout);
                    page = hotPostFragment;
                    this.fourthPage = hotPostFragment;
                }
                if (page == null) {
                    return;
                }
                // Cached so later selections of this tab skip creation. init always runs before
                // bind.
                this.pages[i] = page;
                page.init();
                page.bind();
            }
        }
        BaseFragment[] pageArr2 = this.pages;
        if (pageArr2 != null) {
            int length = pageArr2.length;
            for (int i2 = 0; i2 < length; i2++) {
                BaseProfilePage otherPage = this.pages[i2];
                if (otherPage != null) {
                    // Exactly one built page, the one at index i, is flagged visible.
                    otherPage.setVisibleToUser(i == i2);
                }
            }
        }
        // page is null only when nothing could be built for i, and then no load is attempted.
        if (page != null) {
            page.loadDataIfVisible();
        }
    }

    public final void scrollToPage(int i) {
        ViewPager viewPager2 = this.viewPager;
        if (viewPager2 != null && viewPager2.getCurrentItem() != i) {
            // Animated switch, skipped when i is already the current item.
            this.viewPager.setCurrentItem(i, true);
        }
    }

    @Override
    public final void onDestroy() {
    }
}
