package pager;

import java.util.List;

import app.adapter.ViewListPagerAdapter;

/** A ViewPager adapter over fixed page views (the points screen's name for ViewListPagerAdapter). */
public class ViewPagerAdapter extends ViewListPagerAdapter {
    public ViewPagerAdapter(List views) {
        super(views);
    }
}
