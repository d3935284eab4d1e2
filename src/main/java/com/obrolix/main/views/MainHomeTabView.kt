package com.obrolix.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.chat.ViewBindingFactory
import app.feed2.TabDoubleTapListener
import app.ui.listeners.MainTabListener
import mainbinding.MainHomeTabBinding

/**
 * The home screen's bottom tab bar. Each tab frame carries its index as its tag; a tap selects
 * the tab and tells [onTabListener], a double tap on the selected home tab refreshes the feed
 * (TabDoubleTapListener).
 */
class MainHomeTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: MainHomeTabBinding by lazy { ViewBindingFactory(context, 5).invoke() as MainHomeTabBinding }

    /** The tab last chosen. */
    @JvmField
    var selectedIndex: Int = DEFAULT_VALUE

    /** The tab whose page is on screen. */
    @JvmField
    var currentPosition: Int = DEFAULT_VALUE

    @JvmField
    var onTabListener: MainTabListener? = null

    @JvmField
    var selectedIconView: AppCompatImageView? = null

    init {
        addView(binding.root)
        val tabs = arrayOf(binding.tabHome, binding.tabTopic, binding.tabPost, binding.tabMessage, binding.tabMe)
        tabs.forEachIndexed { index, frame ->
            frame.tag = index.toString()
            val detector = GestureDetector(context, TabDoubleTapListener(this, frame))
            frame.setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        }
    }

    fun selectTab(index: Int) {
        selectedIndex = index
        currentPosition = index
        onTabListener?.onTabSelected(index)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** Selects the tab of [frame] (its tag is the index). */
        @JvmStatic
        fun selectTab(view: MainHomeTabView, frame: FrameLayout) {
            view.selectTab(frame.tag.toString().toInt())
        }
    }
}
