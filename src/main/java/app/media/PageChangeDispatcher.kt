package app.media

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as OnPageChangeListener
/* left out: merged SmartViewPager2Adapter / ViewPager2 internals (README)
import app.pageradapter.ActionTarget
*/
/* left out: merged SmartViewPager2Adapter / ViewPager2 internals (README)
import app.smart.SmartController
*/
/* left out: merged SmartViewPager2Adapter / ViewPager2 internals (README)
import app.smartlistener.SmartPageListener
*/
import java.util.ArrayList
import java.util.ConcurrentModificationException
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Dispatches page events by kind: 0 to the indicator, 1 to the smart controller, 2 to the action
 * target, 3 to a callback list.
 */
class PageChangeDispatcher(val kind: Int, val target: Any) : OnPageChangeListener() {

    // kind 3 forwards every event to a list of callbacks
    constructor() : this(3, ArrayList<OnPageChangeListener>(3))

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            0 -> (target as MagicIndicator).a?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            /* left out: merged SmartViewPager2Adapter internals (README)
            1 -> ((target as SmartController).smartInfo.view as SmartPageListener?)?.doScrolled(positionOffset, position)
            */
            3 -> {
                val callbacks = target as ArrayList<OnPageChangeListener>
                try {
                    for (callback in callbacks) {
                        callback.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    }
                } catch (e: ConcurrentModificationException) {
                    // The list is iterated directly, so callbacks must not add or remove listeners
                    // while an event is being dispatched.
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            // Kind 2 only deactivates its target, both on selection and on any scroll state
            // change.
            /* left out: merged ViewPager2 internals (README)
            2 -> (target as ActionTarget).setActive(false)
            */
            0 -> (target as MagicIndicator).a?.onPageSelected(position)
            /* left out: merged SmartViewPager2Adapter internals (README)
            1 -> {
                val info = target as SmartController
                info.updatePosition(position)
                (info.smartInfo.view as SmartPageListener?)?.onPageSelected(position)
            }
            */
            3 -> {
                val callbacks = target as ArrayList<OnPageChangeListener>
                try {
                    for (callback in callbacks) {
                        callback.onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            /* left out: merged ViewPager2 internals (README)
            2 -> (target as ActionTarget).setActive(false)
            */
            0 -> (target as MagicIndicator).a?.onPageScrollStateChanged(state)
            /* left out: merged SmartViewPager2Adapter internals (README)
            1 -> {
                val smartInfo = target as SmartController
                // Pending items are merged only once scrolling has settled, so the page does not
                // jump in the middle of a swipe.
                if (state == ViewPager2.SCROLL_STATE_IDLE && smartInfo.pendingItems.isNotEmpty()) {
                    val oldCount = smartInfo.items.size
                    // Pending items go in front of the existing ones, which shifts every existing
                    // index.
                    smartInfo.items.addAll(0, smartInfo.pendingItems)
                    smartInfo.smartInfo.let { info ->
                        if (oldCount == 0) {
                            // With no earlier items there is no position to keep, so the
                            // controller is reset instead.
                            smartInfo.reset()
                        } else {
                            val viewPager2 = smartInfo.mViewPager2
                            // This keeps the same page on screen. For example, item 2 with 3 items
                            // prepended becomes item 5, moved without animation.
                            viewPager2.b(smartInfo.pendingItems.size + viewPager2.currentItem, false)
                        }
                        // Clearing afterwards matters because the size was needed above for the
                        // shift.
                        smartInfo.pendingItems.clear()
                        smartInfo.isPrepending = false
                        smartInfo.isAppending = false
                        smartInfo.bindListener(info.view as SmartPageListener?)
                    }
                }
                smartInfo.smartInfo
                smartInfo.smartInfo
            }
            */
            3 -> {
                val callbacks = target as ArrayList<OnPageChangeListener>
                try {
                    for (callback in callbacks) {
                        callback.onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
                }
            }
        }
    }

    private fun notifyIdle(position: Int) {}

    private fun notifyMoved(position: Int) {}
}
