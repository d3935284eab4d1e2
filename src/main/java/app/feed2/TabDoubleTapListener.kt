/*
 * Tells single taps from double taps on one bottom tab frame. A single tap, or a double tap on a
 * tab that is not selected, selects the tab through MainHomeTabView.selectTab. A double tap on the
 * already selected tab 0 reloads the home page's visible sub-page and, for a BasePostFragment,
 * starts its refresh animation.
 */
package app.feed2

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.listeners.MainTabListener
import com.obrolix.main.views.MainHomeTabView

class TabDoubleTapListener(
    @JvmField val tabView: MainHomeTabView,
    @JvmField val container: FrameLayout
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val frame = container

        // The frame's tag must hold the tab index as text; a non-numeric tag throws
        // NumberFormatException.
        val position = frame.tag.toString().toInt()
        val listener = tabView
        if (position == listener.selectedIndex) {
            val tabListener = listener.onTabListener
            if (tabListener != null) {
                val activity = (tabListener as MainTabListener).activity
                if (position == 0) {
                    val homePage = activity.homePage
                    if (homePage != null) {
                        if (position == activity.tabView.currentPosition) {
                            val currentItem = homePage.viewPager.currentItem
                            // needsLoad is set before selectPage so that a page which checks the
                            // flag on selection, as BackgroundPostFragment.loadDataIfVisible does,
                            // loads again.
                            homePage.pages[currentItem].needsLoad = true
                            homePage.selectPage(currentItem)
                            val refreshLayout = (homePage.pages[currentItem] as? BasePostFragment)?.refreshView
                            // Plays only the refresh animation; the reload itself comes from
                            // needsLoad.
                            refreshLayout?.autoRefreshAnimationOnly()
                        }
                    }
                }
            }
        } else {
            MainHomeTabView.selectTab(listener, frame)
        }
        // Returns true so the gesture counts as consumed.
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val frame = container
        MainHomeTabView.selectTab(tabView, frame)
        return true
    }
}
