/*
 * Shows a post's images in a swipeable ViewPager with a dot indicator and an "n/total" counter
 * inside a HomeAdapter list. Each bind reads the page the adapter remembers for this position, or
 * 0 if none. It installs a fresh ImagePagerAdapter and GalleryPageChangeListener, then jumps to
 * that page without animation. The listener then keeps the counter and dots in step as the user
 * swipes.
 */
package app.post2;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.dispatch4.ActionHandler;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.views.DotIndicatorView;

public final class ImagePostViewHolder extends PostViewHolder {

    /**
     * Always 0; EmptyLongClickListener reads it.
     */
    public static final int defaultFlag;
    public final TextView countText;
    public final DotIndicatorView dotIndicator;
    public final HomeAdapter adapter6;
    public final ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;

    static {
        defaultFlag = 0;
    }

    public ImagePostViewHolder(HomeAdapter adapter, View itemView, int viewType) {
        super(adapter, itemView, viewType);
        this.adapter6 = adapter;
        this.viewPager = itemView.findViewById(2131362487);
        this.dotIndicator = itemView.findViewById(2131362254);
        this.countText = itemView.findViewById(2131363103);
    }

    @Override  
    public void bindPayload(PostInfoBean bean, int position, Object payload) {
        int intValue;
        super.bindPayload(bean, position, payload);
        HomeAdapter adapter = this.adapter6;
        // pageIndexes holds a page index per list position; a position without an entry starts at
        // the first image.
        if (adapter.pageIndexes.get(position) != null) {
            intValue = ((Integer) adapter.pageIndexes.get(position)).intValue();
        } else {
            intValue = 0;
        }
        // The counter only appears with two or more images: saved index 1 of 4 images shows "2/4".
        // With one image it is GONE (8) and takes no space.
        if (bean.getImageList().size() > 1) {
            this.countText.setText((intValue + 1) + "/" + bean.getImageList().size());
            this.countText.setVisibility(0);
        } else {
            this.countText.setVisibility(8);
        }
        this.dotIndicator.setItemCount(bean.getImageList().size());
        // Keeps one page on each side of the current one alive.
        this.viewPager.setOffscreenPageLimit(1);
        ViewPager viewPager = this.viewPager;
        // Image taps go to an ActionHandler with code 9, this holder and the bean. Long presses go
        // to EmptyLongClickListener, which only consumes them.
        viewPager.setAdapter(new ImagePagerAdapter(bean.getImageList(), new ActionHandler(9, this, bean), new EmptyLongClickListener(0)));
        // The previous bind's listener is removed so a reused holder keeps only one listener.
        if (this.pageListener != null) {
            this.viewPager.removeOnPageChangeListener(this.pageListener);
        }
        // The new listener holds this bind's bean, so counter totals follow the post now shown.
        this.pageListener = new GalleryPageChangeListener(this, bean);
        this.viewPager.addOnPageChangeListener(this.pageListener);
        // false skips the scroll animation, so a recycled row lands on its saved page at once.
        this.viewPager.setCurrentItem(intValue, false);
        // The dots are set here directly so they match even when no page change is reported.
        this.dotIndicator.setCurrentIndex(intValue);
    }
}
