package pagecallbacks;

import androidx.viewpager2.widget.ViewPager2;

/** A ViewPager2 page callback (the pagers' page-selected listeners extend it). */
public abstract class OnPageChangeListener extends ViewPager2.OnPageChangeCallback {
}
