/*
 * Hosts a short-video pager whose pages come from a shared post source, plus two bottom sheets
 * holding a comment side view and a post info view. readIntentExtras must run before initView: it
 * sets the lateinit start data and the source, and when either extra is missing, initView stops
 * after its first settings. initView wires the pager, its two page loaders, the sheets and four
 * lifecycle coroutines. Later, orientation changes switch full-screen mode, and back presses
 * unwind landscape and any open sheet before leaving. Most actions work on the page at the pager's
 * current position.
 */
package com.obrolix.short_video_player.activity

import callback.ConversationCallback
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.chat.MultiScrollListener
import app.choosevideo.AbsActivity
import app.media.AppUtils
import app.media.CommonDialog
import app.media.DensityUtils
import app.media.LocalizedStrings
import app.media.ScreenInfo
import app.page.adapter.PostPagerAdapter
import app.player.controls.PageChangeListener
import controls.PagerDataObserver
import controls.PostPageLoader
import app.postfeed.PostSource
import app.velnera.PostViewModel
import app.dialogs.CommentSheetDialog
import app.shortvideo.ShortVideoClickListener
import app.shortvideo.ShortVideoFactory
import app.shortvideo.ShortVideoSecondaryObserver
import app.shortvideo.ShortVideoSheetCallback
import app.shortvideo.ShortVideoStateObserver
import shortvideo.ShortVideoPageLoader
import shortvideo.ShortVideoItemLoader
import shortvideo.ShortVideoDisplayUpdate
import app.popup.CallbackAdapter
import app.clicks.LazyValueProvider
import app.view.anim.v0_2
import app.view.anim.w0_2
import app.view.anim.x0_2
import sideview.SideView
import databinding.ActivityShortVideoPlayBinding
import app.account.AccountManager

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.obrolix.common.bean.ShortVideoResourcePreData
import com.obrolix.common.bean.ShortVideoResource
import com.obrolix.short_video_player.R
import com.obrolix.short_video_player.view.PostInfoDialogView

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ShortVideoPlayActivity 短视频播放页面
 *
 * 播放短视频
 */
class ShortVideoPlayActivity : AbsActivity() {

    /**
     * Set only by readIntentExtras when both extras are present; reading it otherwise throws,
     * which is why initView returns early when extras are missing.
     */
    lateinit var currentStartVideoBean: ShortVideoResourcePreData

    var shortVideoResource: ShortVideoResource? = null

    /**
     * True when the start data or the source name is absent, or the name is empty; checked by
     * initView.
     */
    private var hasMissingExtras = false

    private var isFullScreen = false

    /**
     * Each of these is created on first access by a ShortVideoFactory with its own kind number.
     */
    val binding: ActivityShortVideoPlayBinding by lazy(ShortVideoFactory(this, 13))
    val adapter: PostPagerAdapter by lazy(ShortVideoFactory(this, 14))
    val viewModel: PostViewModel by lazy(ShortVideoFactory(this, 15))
    val primarySheet: BottomSheetBehavior<*> by lazy(ShortVideoFactory(this, 1))
    val secondarySheet: BottomSheetBehavior<*> by lazy(ShortVideoFactory(this, 2))
    val sideView: SideView by lazy(ShortVideoFactory(this, 3))
    val postInfoView: PostInfoDialogView by lazy(ShortVideoFactory(this, 4))
    private val repository: PostSource by lazy(ShortVideoFactory(this, 5))

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Both extras are required and the source name must be non-empty; the name is then converted
     * through ShortVideoResource.valueOf.
     */
    override fun readIntentExtras() {
        val preData = intent.getParcelableExtra<ShortVideoResourcePreData?>("currentStartVideoBean")
        val sourceStr = intent.getStringExtra("shortVideoResourceName")
        if (preData == null || sourceStr == null || sourceStr.isEmpty()) {
            hasMissingExtras = true
            return
        } else {
            hasMissingExtras = false
        }

        currentStartVideoBean = preData
        shortVideoResource = ShortVideoResource.valueOf(sourceStr)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_short_video_play
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun initView() {
        binding.smartRefreshLayout.y(true)
        binding.smartRefreshLayout.v1 = false
        binding.smartRefreshLayout.L0 = false
        binding.smartRefreshLayout.W = false
        // The guard sits after the refresh-layout settings so that they apply even without extras;
        // everything below reads currentStartVideoBean.
        if (hasMissingExtras) return

        binding.swipeUpIcon.setOnClickListener(ShortVideoClickListener(this, 1))
        binding.shareIcon.setOnClickListener(ShortVideoClickListener(this, 2))
        binding.commentIcon.setOnClickListener(ShortVideoClickListener(this, 3))

        val viewPager = binding.viewPager2
        val pagerAdapter = adapter
        val refreshLayout = binding.smartRefreshLayout
        val startData = currentStartVideoBean
        val factory = repository
        // reset the static flags before the pager is bound
        com.bumptech.glide.c_2.a_5 = false
        com.bumptech.glide.c_2.b = 0L
        com.bumptech.glide.c_2.c = false
        com.bumptech.glide.c_2.d = false
        com.bumptech.glide.c_2.e = 0L
        com.bumptech.glide.c_2.f = false
        com.bumptech.glide.c_2.g = false
        // One page is kept on each side of the current one. The adapter gets its item provider
        // before the repository attaches to the pager.
        viewPager.offscreenPageLimit = 1
        viewPager.adapter = pagerAdapter
        pagerAdapter.setItemProvider(factory.getItemProvider())
        factory.attach(viewPager)
        // ViewPager2 keeps its pages in an inner RecyclerView as its first child; the safe cast
        // skips these tweaks if that child is something else. Overscroll glow and item animations
        // are turned off on it.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView
        recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView?.itemAnimator = null
        if (recyclerView != null) {
            recyclerView.adapter?.q(PagerDataObserver(refreshLayout, recyclerView, viewPager, this))
        }
        recyclerView?.j(MultiScrollListener(4, pagerAdapter))
        // The two loaders share the adapter, the source and the start data, and differ only in the
        // view and the mode argument. The refresh-layout loader serves load-more and the first
        // load; the pager loader is handed to the page change listener together with it.
        val loadFromRefresh = PostPageLoader(pagerAdapter, factory, startData, this, refreshLayout, 0)
        val loadFromPager = PostPageLoader(pagerAdapter, factory, startData, this, viewPager, 1)
        viewPager.registerOnPageChangeCallback(PageChangeListener(pagerAdapter, loadFromPager, loadFromRefresh, 0))
        refreshLayout.setOnLoadMoreListener(ConversationCallback(23, loadFromRefresh, refreshLayout))
        refreshLayout.y(false)
        // Starts the first page load once everything above is wired.
        loadFromRefresh.invoke(LazyValueProvider(26))

        // Both containers and both sheet callbacks use 70% of the screen height, rounded up:
        // 2400px gives 1680px.
        val containerHeight = ceil(ScreenInfo.getInstance().screenHeight.times(0.7f)).toFloat()
        binding.commentListViewContainer.addView(sideView as View)
        binding.postInfoViewContainer.addView(postInfoView)
        postInfoView.setOnClickComment(ShortVideoFactory(this, 0))

        binding.commentListViewContainer.layoutParams = binding.commentListViewContainer.layoutParams.also {
            it.height = containerHeight.toInt()
        }
        binding.postInfoViewContainer.layoutParams = binding.postInfoViewContainer.layoutParams.also {
            it.height = containerHeight.toInt()
        }

        sideView.setOnClickClose(ShortVideoFactory(this, 9))
        sideView.setOnCanDragChange(CallbackAdapter(19, this))

        // Both sheets start hidden; onBackPressed hides whichever one is still open.
        primarySheet.J(true)
        primarySheet.W = true
        primarySheet.L(STATE_HIDDEN)
        primarySheet.w(ShortVideoSheetCallback(this, containerHeight, 0))

        secondarySheet.J(true)
        secondarySheet.W = true
        secondarySheet.L(STATE_HIDDEN)
        secondarySheet.w(ShortVideoSheetCallback(this, containerHeight, 1))

        binding.btnImage.setOnClickListener(ShortVideoClickListener(this, 0))

        // The four coroutines run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch(block = ShortVideoSecondaryObserver(this, null))
        lifecycleScope.launch(block = ShortVideoPageLoader(this, null))
        lifecycleScope.launch(block = ShortVideoItemLoader(this, null))
        lifecycleScope.launch(block = ShortVideoStateObserver(this, null))
    }

    override fun getStatusBarColor(): Int {
        return Color.parseColor("#FFE6EBF4")
    }

    /**
     * An inset of 0 is ignored. Otherwise the side view, the info view and the current page's
     * fragment, if one exists, get the inset as bottom space before the display state is
     * refreshed.
     */
    override fun onBottomInsetChanged(bottomInset: Int) {
        if (bottomInset == 0) {
            return
        }
        sideView.setPaddingBottom(bottomInset)
        postInfoView.setPaddingBottom(bottomInset)
        val fragment = adapter.getFragment(this, binding.viewPager2.currentItem)
        fragment?.adjustHeight(bottomInset)

        refreshDisplayState()
    }

    /**
     * onConfigurationChanged calls this with true for landscape and false otherwise. The insets
     * controller class is chosen by SDK level (35 and up, 30 and up, older), and the previous,
     * swipe-up, share and comment icons are hidden in full screen. updateDisplayAsync runs with no
     * delay and receives the opposite of the full-screen flag.
     */
    fun setFullScreen(fullscreen: Boolean) {
        isFullScreen = fullscreen
        binding.previousIcon.visibility = if (fullscreen) View.GONE else View.VISIBLE

        val window = window
        val decorView = window.decorView
        val systemStates = SoftwareKeyboardControllerCompat(decorView)

        val controller: WindowInsetsControllerCompat = when {
            Build.VERSION.SDK_INT >= 35 -> x0_2(window, systemStates)
            Build.VERSION.SDK_INT >= 30 -> w0_2(window, systemStates)
            else -> v0_2(window, systemStates)
        }
        if (fullscreen) {
            controller.I()
            controller.S()
        } else {
            controller.T(519)
        }

        binding.swipeUpIcon.visibility = if (fullscreen) View.GONE else View.VISIBLE
        binding.shareIcon.visibility = if (fullscreen) View.GONE else View.VISIBLE
        binding.commentIcon.visibility = if (fullscreen) View.GONE else View.VISIBLE
        binding.smartRefreshLayout.y(false)

        updateDisplayAsync(0L, !fullscreen)

        if (fullscreen) {
            binding.sideViewContainer.setPaddingTop(0)
        } else {
            binding.sideViewContainer.setPaddingTop(DensityUtils.dipToPxInt(14), DensityUtils.dipToPxInt(14), 0, 0)
        }
    }

    /**
     * The repository cache is cleared before the activity finishes.
     */
    override fun finish() {
        repository.clearCache()
        super.finish()
    }

    /**
     * The flag is true while either the view model's loading value or its visible value is true.
     * It is passed on only when insetsController is non-null, but applySystemBars runs in both
     * cases.
     */
    fun refreshDisplayState() {
        val showIfPreviousButton = viewModel.loading.value || viewModel.visible.value

        insetsController?.let {
            it.a.Q(showIfPreviousButton)
        }

        applySystemBars(true)
    }

    /**
     * The invite code stays empty when no user info is available. The link is built from the post
     * at the current pager position; any exception, such as one from an empty page list, ends the
     * share without feedback.
     */
    fun shareVideo() {
        try {
            var shareCode = ""
            AccountManager.getInstance().getUserInfo()?.let {
                shareCode = AccountManager.getInstance().getUserInfo().getInviterCode()
            }
            AppUtils.copyPostLink(
                mContext,
                adapter.pages[binding.viewPager2.currentItem].getPostBean().id,
                shareCode
            )
        } catch (ignore: Exception) { }
    }

    /**
     * Unlike shareVideo, no exception is caught here, so a page must exist at the current
     * position. The dialog callback receives the current post and this activity.
     */
    fun showPostOptions() {
        val curPostBeanWrap = adapter.pages[binding.viewPager2.currentItem]
        val curPostBean = curPostBeanWrap.getPostBean()

        CommonDialog(mContext).apply {
            titleText = LocalizedStrings.getString(R.string.postoptions_title)
            useAltTheme = true
            cancelable = true
            callback = ConversationCallback(19, curPostBean, this@ShortVideoPlayActivity)
        }.createDialog().show()
    }

    /**
     * Back first returns landscape to portrait, then closes the primary sheet, then the secondary
     * sheet, and each of these consumes the press. Only when none applies does the activity handle
     * it normally.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return
        }

        if (primarySheet.Y != STATE_HIDDEN) {
            primarySheet.L(STATE_HIDDEN)
            return
        }
        if (secondarySheet.Y != STATE_HIDDEN) {
            secondarySheet.L(STATE_HIDDEN)
            return
        }

        super.onBackPressed()
    }

    /**
     * Nothing changes when the current page has no fragment. Otherwise full screen and the
     * fragment's controls follow the orientation: landscape hides the controls, any other
     * orientation shows them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val fragment = adapter.getFragment(this, binding.viewPager2.currentItem)
        if (fragment != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFullScreen(true)
                fragment.setControlsHidden(true)
            } else {
                setFullScreen(false)
                fragment.setControlsHidden(false)
            }
        }
    }

    /**
     * The sheet is bound to the post at the current pager position and shown under the tag
     * PostCommentSheetDialog.
     */
    fun showCommentSheet() {
        CommentSheetDialog().apply {
            postBean = this@ShortVideoPlayActivity.adapter.pages[this@ShortVideoPlayActivity.binding.viewPager2.currentItem].getPostBean()
            onCommentSent = ShortVideoFactory(this@ShortVideoPlayActivity, 12)
        }.also {
            it.i0(E(), "PostCommentSheetDialog")
        }
    }

    /**
     * Runs on the main dispatcher inside lifecycleScope, so it is dropped if the activity is
     * destroyed first; the delay and the flag go to ShortVideoDisplayUpdate.
     */
    fun updateDisplayAsync(delay: Long, showPreviousButton: Boolean) {
        lifecycleScope.launch(Dispatchers.Main, block = ShortVideoDisplayUpdate(this, showPreviousButton, delay, null))
    }
}
