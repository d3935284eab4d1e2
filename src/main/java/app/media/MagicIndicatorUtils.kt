/*
 * Registers one page-change callback on the pager that passes scroll offsets, selection and scroll
 * state unchanged to the indicator's navigator. The navigator is looked up at the moment of each
 * event, not at bind time.
 */
package app.media

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/** Keeps a tab strip in step with a ViewPager2: its scroll and selection reach the strip's navigator. */
object MagicIndicatorUtils {
    @JvmStatic
    fun bindMagicIndicator(indicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call adds another callback and none is ever removed, so binding the same pager
        // twice forwards every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // If the indicator has no navigator yet, the event is dropped. A navigator set
                // after binding still gets later events.
                indicator.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                indicator.navigator?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                indicator.navigator?.onPageScrollStateChanged(state)
            }
        })
    }
}
