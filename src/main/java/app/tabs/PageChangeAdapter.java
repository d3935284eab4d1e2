package app.tabs;

import androidx.viewpager.widget.ViewPager;

import app.feed2.MainTabsPage;
import app.feed2.SecondaryTabsPage;

/**
 * Page-change listener chosen by kind: the selected page of a tab container is created (if
 * needed) and loaded. Kind 4 is the home tabs page, kind 5 the voice tabs page.
 */
public class PageChangeAdapter implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object target;

    public PageChangeAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 2:
                // points screen: the shown page loads its list
                ((com.obrolix.main.activity.MyScoreActivity) target).loadPage(position);
                break;
            case 3:
                // search screen: a tab shown after a search runs that search on its page
                com.obrolix.main.activity.SearchActivity search = (com.obrolix.main.activity.SearchActivity) target;
                if (search.keyword != null) search.loadPage(position);
                break;
            case 4:
                ((MainTabsPage) target).selectPage(position);
                break;
            case 5:
                ((SecondaryTabsPage) target).selectPage(position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
