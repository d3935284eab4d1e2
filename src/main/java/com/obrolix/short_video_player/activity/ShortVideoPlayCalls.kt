package com.obrolix.short_video_player.activity

import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.choosevideo.AbsActivity
import app.dialogs.CommentSheetDialog
import app.page.adapter.PostPagerAdapter
import app.postfeed.PostSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.entity.PostBeanWrap
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import functions.VoidCallback
import kotlin.reflect.KProperty

// The short-video player screen calls the libraries by their shrunk member names (and its page
// sources and dialogs by older names); each is mapped here onto the public API it stands for.

/** The screen's lazies are built by kind factories typed Any?; the property's type is the cast. */
@Suppress("UNCHECKED_CAST", "NOTHING_TO_INLINE")
inline operator fun <T> Lazy<Any?>.getValue(thisRef: ShortVideoPlayActivity, property: KProperty<*>): T = value as T

// SmartRefreshLayout: load-more switch and the switches set once at start.
fun SmartRefreshLayout.y(enabled: Boolean) {
    setEnableLoadMore(enabled)
}

var SmartRefreshLayout.v1: Boolean
    get() = false
    set(value) {
        setEnableAutoLoadMore(value)
    }

var SmartRefreshLayout.L0: Boolean
    get() = false
    set(value) {
        setEnableOverScrollBounce(value)
    }

var SmartRefreshLayout.W: Boolean
    get() = false
    set(value) {
        setEnableRefresh(value)
    }

// BottomSheetBehavior: hideable, skip-collapsed, state and callbacks.
fun BottomSheetBehavior<*>.J(hideable: Boolean) {
    isHideable = hideable
}

var BottomSheetBehavior<*>.W: Boolean
    get() = skipCollapsed
    set(value) {
        skipCollapsed = value
    }

fun BottomSheetBehavior<*>.L(newState: Int) {
    state = newState
}

val BottomSheetBehavior<*>.Y: Int
    get() = state

fun BottomSheetBehavior<*>.w(callback: BottomSheetBehavior.BottomSheetCallback) {
    addBottomSheetCallback(callback)
}

// RecyclerView: adapter observer and scroll listener.
fun RecyclerView.Adapter<*>.q(observer: RecyclerView.AdapterDataObserver) {
    registerAdapterDataObserver(observer)
}

fun RecyclerView.j(listener: RecyclerView.OnScrollListener) {
    addOnScrollListener(listener)
}

// Window insets controller: hide the system bars (shown again by a swipe) or show them.
fun WindowInsetsControllerCompat.I() {
    hide(WindowInsetsCompat.Type.systemBars())
}

fun WindowInsetsControllerCompat.S() {
    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
}

fun WindowInsetsControllerCompat.T(types: Int) {
    show(types)
}

/** The controller of this screen's window. */
val AbsActivity.insetsController: WindowInsetsControllerCompat?
    get() = WindowCompat.getInsetsController(window, window.decorView)

/** The controller's implementation, which the screen reaches through this field. */
val WindowInsetsControllerCompat.a: WindowInsetsControllerCompat
    get() = this

/** Dark navigation bar icons while a light sheet lies under them. */
fun WindowInsetsControllerCompat.Q(light: Boolean) {
    isAppearanceLightNavigationBars = light
}

/** Lets the screen draw behind the system bars when [edgeToEdge] is true. */
fun AbsActivity.applySystemBars(edgeToEdge: Boolean) {
    WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
}

/** Top padding only (the one-value form), or all four sides. */
fun View.setPaddingTop(top: Int) {
    setPadding(paddingLeft, top, paddingRight, paddingBottom)
}

fun View.setPaddingTop(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}

// Pages: the source's first pages go to the adapter; the source may watch the pager.
fun PostSource.getItemProvider(): List<*> = toPostList()

fun PostSource.attach(pager: ViewPager2) {
    attachPager(pager)
}

@Suppress("UNCHECKED_CAST")
fun PostPagerAdapter.setItemProvider(items: List<*>) {
    synchronized(lock) {
        pages.clear()
        pages.addAll(items as List<PostBeanWrap>)
        notifyDataSetChanged()
    }
}

fun PostBeanWrap.getPostBean(): PostInfoBean = postBean

// Sheets' callbacks given as the screen's kind factories.
fun sideview.SideView.setOnClickClose(onClickClose: () -> Any?) {
    setOnClickClose { onClickClose(); Unit }
}

fun sideview.SideView.setOnCanDragChange(canDragChange: (Any?) -> Any?) {
    setOnCanDragChange { canDrag: Boolean -> canDragChange(canDrag); Unit }
}

fun PostInfoDialogView.setOnClickComment(onClickComment: () -> Any?) {
    setOnClickComment(object : VoidCallback {
        override fun invoke(): Any? = onClickComment()
    })
}

// The comment sheet: its post, and what runs when it closes.
var CommentSheetDialog.postBean: PostInfoBean?
    get() = postInfo
    set(value) {
        postInfo = value
    }

var CommentSheetDialog.onCommentSent: (() -> Any?)?
    get() = dismissListener
    set(value) {
        dismissListener = value
    }

fun DialogFragment.i0(manager: FragmentManager, tag: String?) {
    show(manager, tag)
}

fun FragmentActivity.E(): FragmentManager = supportFragmentManager
