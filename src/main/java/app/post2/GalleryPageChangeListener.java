/*
 * Keeps the counter and dot indicator of an ImagePostViewHolder in step with its ViewPager. Each
 * newly selected page updates the "n/total" text and the current dot; scroll callbacks do nothing.
 */
package app.post2;

import com.obrolix.common.bean.PostInfoBean;

public final class GalleryPageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final ImagePostViewHolder adapter;
    public final PostInfoBean bean;

    public GalleryPageChangeListener(ImagePostViewHolder adapter, PostInfoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override  
    public final void onPageScrolled(int i, float v, int i2) {
    }

    @Override  
    public final void onPageSelected(int position) {
        // Positions are zero-based, so selecting position 2 of 5 images shows "3/5". The total is
        // read from the bean on every selection.
        this.adapter.countText.setText((position + 1) + "/" + this.bean.getImageList().size());
        this.adapter.dotIndicator.setCurrentIndex(position);
    }

    @Override  
    public final void onPageScrollStateChanged(int position) {
    }
}
