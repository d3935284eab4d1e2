/*
 * Hands each page the view stored at its position and uses that view itself as the page's key.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of views, one page each.
 */
public class ViewListPagerAdapter extends PagerAdapter {
    public final List<View> views;

    public ViewListPagerAdapter(List views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // Skipping a view that already has a parent avoids the exception addView throws for it.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in views, so instantiateItem can add it back later.
        container.removeView((View) object);
    }
}
