/*
 * Builds one user's profile screen inside a parent view and keeps it in step with follow and
 * profile changes. The constructor reads the target user id and a compact-mode flag. createView
 * inflates the layout and binds its required children into MainPageBinding. setupViews wires the
 * impressions list, the tab pager of post fragments, the back icon, the click listeners and
 * pull-to-refresh. Profile data comes from a User.getUserHome request, and EventBus events later
 * update the follow buttons and header. toUid, isFollowed, searchUser and avatarUrl are shared
 * with the numbered listener and callback objects that receive this page.
 */
package app.feed2

import app.R
import app.account.AccountManager
import app.adapter.PagerAdapter2
import app.base.BaseProfilePage
import app.binding.MainPageBinding
import app.choosevideo.AbsActivity
import app.chat.TitleNavigatorAdapter
import app.dispatch5.AccessibilityCallback
import app.dynamic.dialog.ActionSupplier
import app.dynamic.dialog.FadeInDialog
import app.event.FollowEvent
import app.event.UserProfileChangedEvent
import app.api.ApiClient
import app.api.PostApi
import app.media.AppSettings
import app.media.DensityUtils
import app.media.LocalizedStrings
import app.media.MagicIndicatorUtils
import app.post2.MultiTypeAdapter
import app.ui.listeners.AppBarOffsetListener
import app.ui.listeners.RefreshCallback
import app.ui.listeners.ResponseCallback
import app.userpost.StaggeredPostFragment
import app.userpost.UserPostListFragment
import views.ViewBinder
import android.annotation.SuppressLint
import android.content.Intent
import com.obrolix.main.activity.UserLoginActivity
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.custom.StatusBarView
import com.obrolix.common.views.StaticLayoutTextView
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import fragmentbase.BaseBindingFragment
import image.glide.ImageLoader
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * All setup runs in init, so a page has its views, tabs and listeners in place as soon as it is
 * constructed. context is typed as AbsActivity because setupViews and showAvatarPreview cast it
 * back to one to get its lifecycle scope and fragment manager.
 */
class UserProfilePage(context: AbsActivity, parentView: ViewGroup, vararg args: Any?) : BaseProfilePage() {

    /**
     * Filled only by createView, and only once every required child view is found. Any read before
     * that, or after createView has thrown, fails with the lateinit not-initialized error.
     */
    lateinit var binding: MainPageBinding
    /**
     * Set from the fourth argument. When true, setupViews picks the other back icon, uses 10 dp
     * instead of 5 dp padding and adds a 10 dp start margin.
     */
    var compactMode: Boolean = false
    /**
     * Id of the profile owner, set from the first argument, which must be a non-null String or the
     * cast throws. It is read by isSelfProfile, the fragment arguments, loadUserHome and both
     * event handlers.
     */
    lateinit var toUid: String
    /**
     * Follow state toward toUid. onFollowEvent sets it to true only when attention equals 1, and
     * updateFollowButtons reads it to choose each button's text.
     */
    var isFollowed: Boolean = false
    /** [isFollowed] and [profileAdapter] (the impressions row) under the names the profile answer uses. */
    var followed: Boolean
        get() = isFollowed
        /**
         * Kotlin gives isFollowed a JVM setter named setFollowed, the same signature this
         * property's setter would get. The setter is therefore renamed to avoid the platform
         * declaration clash.
         */
        @JvmName("setFollowedAlias") set(value) { isFollowed = value }
    /**
     * Reading this before setupViews assigns profileAdapter throws, because the backing field is
     * lateinit.
     */
    val mImpressAdapter: MultiTypeAdapter get() = profileAdapter
    /** The tab pages, null until they are made. */
    val fragments: Array<BaseBindingFragment<*>>? get() = if (::pageFragments.isInitialized) pageFragments else null
    /**
     * Starts as null, since this initializer runs before init. refreshFollowState does nothing
     * while it is null, and onFollowEvent writes to it only through safe calls. updateMakerHint
     * puts its id into a preference key, where a null id becomes the text null.
     */
    var searchUser: SearchUserBean? = null
    /**
     * Built once in setupViews with one fragment per tab title: two on the viewer's own profile
     * and one otherwise. Its size always equals the titles array.
     */
    lateinit var pageFragments: Array<BaseBindingFragment<*>>
    /**
     * Avatar address handed to the preview dialog. onUserProfileChangedEvent stores the account's
     * current avatar here.
     */
    var avatarUrl: String = ""
    /**
     * Adapter of the impressions RecyclerView, created in setupViews before loadUserHome sends its
     * request.
     */
    lateinit var profileAdapter: MultiTypeAdapter

    /** The form UserHomeActivity uses: its context field, which is the activity itself. */
    constructor(context: android.content.Context, parentView: ViewGroup, vararg args: Any?) :
        this(context as AbsActivity, parentView, *args)

    /**
     * The order matters. Arguments are parsed first, then context and parentView are stored
     * because createView inflates from context. createView then sets binding, and only after that
     * can setupViews use it; isReady is raised last.
     */
    init {
        // Arguments: target user id, two values that are only type-checked, then the compact-mode flag.
        val params: Any = args
        // args is a vararg, so it is always an array and this branch always runs. With no
        // arguments at all, reading params[0] throws an index error.
        if (params is Array<*>) {
            // index advances after each read, so each optional value is taken only when the array
            // is long enough. For arguments ("42", true, "x", true), toUid becomes "42" and
            // compactMode becomes true; for ("42") alone, compactMode keeps false.
            var index = 0
            toUid = params[index++] as String
            if (params.size > index) {
                // The value is cast and dropped, so a non-Boolean second argument still throws
                // ClassCastException.
                params[index++] as Boolean
            }
            if (params.size > index) {
                // Also cast and dropped; a null or non-String third argument fails the non-null
                // cast.
                params[index++] as String
            }
            if (params.size > index) {
                // This is the last argument read, so index is not advanced and any fifth or later
                // argument is ignored.
                compactMode = params[index] as Boolean
            }
        }
        // These inherited fields must be set before createView, which inflates through context and
        // uses parentView for layout parameters.
        this.context = context
        this.parentView = parentView
        // createView either returns the root with binding set or throws, so setupViews below never
        // runs on a half-bound page.
        this.contentView = createView(parentView)
        setupViews()
        // isReady is raised only after the views and listeners are in place.
        isReady = true
        val activity = this.context
        // The primary constructor types context as AbsActivity, so this check passes there. The
        // fragment manager is stored only after setupViews, which is why setupViews hands the
        // activity itself to the pager adapter.
        if (activity is AbsActivity) {
            this.fragmentManager = activity.getSupportFragmentManager()
        }
        this.avatarUrl = ""
    }

    /**
     * Does nothing, because all setup already ran in init.
     */
    override fun onStart() {
    }

    /**
     * Layout inflated by createView; it must contain every id that createView looks up.
     */
    override fun getLayoutId(): Int {
        return app.R.layout.fragment_user_profile
    }

    /**
     * Needs binding, so it must run after createView. It also registers this page with EventBus,
     * which rejects a second registration of the same subscriber, so calling it twice on one
     * instance throws.
     */
    override fun setupViews() {
        EventBus.getDefault().register(this)
        // lazy defers creating the ActionSupplier value until collectTaskFlow first reads it.
        val pageState = lazy(ActionSupplier(5, this))
        val activity = context as AbsActivity
        // The coroutine runs in the activity's lifecycleScope, so it is cancelled when the
        // activity is destroyed.
        activity.lifecycleScope.launch { collectTaskFlow(pageState, this@UserProfilePage) }

        val adapter = MultiTypeAdapter(activity, 4)
        // The listener receives this page; which action the number selects is decided inside
        // ProfileClickListener.
        adapter.onItemClickListener = ProfileClickListener(11, this)
        // Stored before loadUserHome sends its request, so any code that reaches the adapter
        // through mImpressAdapter after the request finds it set.
        profileAdapter = adapter
        binding.recyclerView.setAdapter(adapter)

        // Sends the home request now; its answer is handled by the ResponseCallback created inside
        // loadUserHome.
        loadUserHome()
        // post queues the reset on the main thread's message queue. It therefore runs after the
        // current work, including the rest of this setup, and puts the toolbar and header layers
        // at their starting alpha.
        binding.toolbar.post { resetHeaderAlpha() }
        binding.appBar.addOnOffsetChangedListener(AppBarOffsetListener(1, this))

        // The titles decide the tab count: two on the viewer's own profile, one on anyone else's.
        // The fragment array below must match this count.
        val titles = if (isSelfProfile()) {
            arrayOf(
                LocalizedStrings.getString(R.string.str_watch),
                LocalizedStrings.getString(R.string.str_privacy)
            )
        } else {
            arrayOf(LocalizedStrings.getString(R.string.str_watch))
        }

        // One bitmap is decoded per title, all from the same drawable, so a self profile decodes
        // it twice. The index is not used.
        val loadingIcons = titles.mapIndexed { index, _ ->
            BitmapFactory.decodeResource(activity.getResources(), R.drawable.load_anim)
        }

        val commonNavigator = CommonNavigator(activity)
        val navigatorAdapter = TitleNavigatorAdapter(titles, this, loadingIcons, 3)
        commonNavigator.adapter = navigatorAdapter
        // Adjust mode spreads the tab titles across the indicator's width.
        commonNavigator.setAdjustMode(true)
        binding.magicIndicator.navigator = commonNavigator
        // Links tab selection and page scrolling, so it needs both the navigator set just above
        // and the pager from the binding.
        MagicIndicatorUtils.bindMagicIndicator(binding.magicIndicator, binding.viewPager)

        // ViewPager2 keeps this many pages on each side of the current one. With at most two tabs,
        // every page stays created while the user switches tabs.
        binding.viewPager.offscreenPageLimit = titles.size
        // Each fragment reads the owner id from its userId argument. On a self profile the order
        // is UserPostListFragment then StaggeredPostFragment, matching the order of the two
        // titles.
        pageFragments = if (isSelfProfile()) {
            arrayOf(
                UserPostListFragment().apply {
                    setArguments(
                        Bundle().apply { putString("userId", toUid) }
                    )
                },
                StaggeredPostFragment().apply {
                    setArguments(
                        Bundle().apply { putString("userId", toUid) }
                    )
                },
            )
        } else {
            arrayOf(
                UserPostListFragment().apply {
                    setArguments(
                        Bundle().apply { putString("userId", toUid) }
                    )
                },
            )
        }

        binding.viewPager.adapter = PagerAdapter2(activity, pageFragments)
        // Another user's profile has only one page, so swiping is turned off there.
        if (!isSelfProfile()) {
            binding.viewPager.isUserInputEnabled = false
        }

        // Compact mode switches the icon and doubles the padding from 5 dp to 10 dp; dipToPxInt
        // converts each value to pixels for the screen density.
        binding.backIcon.setImageResource(if (compactMode) R.drawable.icon4 else R.drawable.icon5)
        val padding = if (compactMode) DensityUtils.dipToPxInt(10) else DensityUtils.dipToPxInt(5)
        binding.backIcon.setPadding(padding, padding, padding, padding)
        // Only compact mode changes the start margin, setting it to 10 dp; otherwise the margin
        // from the layout stays.
        if (compactMode) {
            val params = binding.backIcon.getLayoutParams() as ConstraintLayout.LayoutParams
            params.setMarginStart(DensityUtils.dipToPxInt(10))
            binding.backIcon.setLayoutParams(params)
        }
        // Each clickable view gets its own ProfileClickListener with a number not used by any
        // other listener here, plus this page. The mapping from number to action lives in that
        // class.
        binding.backIcon.setOnClickListener(ProfileClickListener(15, this))

        // searchUser still holds its initial null at this point. The key read is therefore
        // createMakerShowed-null unless some caller sets searchUser and calls updateMakerHint
        // again.
        updateMakerHint()
        binding.shareIcon.setOnClickListener(ProfileClickListener(17, this))
        binding.tabLayout.setOnClickListener(ProfileClickListener(0, this))
        binding.bottomLayout.setOnClickListener(ProfileClickListener(1, this))
        binding.headerLayout.setOnClickListener(ProfileClickListener(2, this))
        binding.firstButton.setOnClickListener(ProfileClickListener(3, this))
        binding.secondButton.setOnClickListener(ProfileClickListener(4, this))
        binding.closeIcon.setOnClickListener(ProfileClickListener(5, this))
        binding.avatarIcon.setOnClickListener(ProfileClickListener(6, this))
        binding.rightLayout.setOnClickListener(ProfileClickListener(7, this))
        binding.leftLayout.setOnClickListener(ProfileClickListener(16, this))
        // Load-more is off on the refresh layout; pulling it down runs a RefreshCallback bound to
        // this page.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(RefreshCallback(1, this))
    }

    /**
     * Inflates the layout and checks each required id in a fixed order. The first id that finds no
     * view aborts with an exception naming it; only a complete set builds binding and returns the
     * root.
     */
    override fun createView(parentView: ViewGroup): View {
        // attachToRoot is false, so parentView only supplies layout parameters and the returned
        // root is not added to it here.
        val inflater = LayoutInflater.from(context)
            .inflate(getLayoutId(), parentView, false)

        // Id of the view currently being looked up; reported if that view is missing.
        var missingId = R.id.appBarLayout
        // missingId is moved to each lookup's id just before that lookup. If appBarLayout and
        // buttonContainer are found but closeIcon is not, the chain stops with missingId equal to
        // R.id.closeIcon, and the error message names that resource.
        val appBarLayout: AppBarLayout? = ViewBinder.findChildViewById(inflater, R.id.appBarLayout)
        if (appBarLayout != null) {
            missingId = R.id.buttonContainer
            val buttonContainer: ConstraintLayout? = ViewBinder.findChildViewById(inflater, R.id.buttonContainer)
            if (buttonContainer != null) {
                missingId = R.id.closeIcon
                val closeIcon: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.closeIcon)
                if (closeIcon != null) {
                    missingId = R.id.closeText
                    val closeText: View? = ViewBinder.findChildViewById(inflater, R.id.closeText)
                    if (closeText != null) {
                        missingId = R.id.spacerView
                        val spacerView: SuperTextView? = ViewBinder.findChildViewById(inflater, R.id.spacerView)
                        if (spacerView != null) {
                            missingId = R.id.horizontalScrollView
                            val horizontalScrollView: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.horizontalScrollView)
                            if (horizontalScrollView != null) {
                                missingId = R.id.actionsLayout
                                val actionsLayout: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.actionsLayout)
                                if (actionsLayout != null) {
                                    missingId = R.id.linearLayout7
                                    val infoIcon: SuperTextView? = ViewBinder.findChildViewById(inflater, R.id.linearLayout7)
                                    if (infoIcon != null) {
                                        missingId = R.id.backIcon
                                        val backIcon: AppCompatImageView? = ViewBinder.findChildViewById(inflater, R.id.backIcon)
                                        if (backIcon != null) {
                                            missingId = R.id.tabLayout
                                            val tabLayout: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.tabLayout)
                                            if (tabLayout != null) {
                                                missingId = R.id.shareIcon
                                                val shareIcon: AppCompatImageView? = ViewBinder.findChildViewById(inflater, R.id.shareIcon)
                                                if (shareIcon != null) {
                                                    missingId = R.id.bottomLayout
                                                    val bottomLayout: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.bottomLayout)
                                                    if (bottomLayout != null) {
                                                        missingId = R.id.contentLayout
                                                        val contentLayout: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.contentLayout)
                                                        if (contentLayout != null) {
                                                            missingId = R.id.avatarIcon
                                                            val avatarIcon: AppCompatImageView? = ViewBinder.findChildViewById(inflater, R.id.avatarIcon)
                                                            if (avatarIcon != null) {
                                                                missingId = R.id.collapsingToolbar
                                                                val collapsingToolbar: CollapsingToolbarLayout? = ViewBinder.findChildViewById(inflater, R.id.collapsingToolbar)
                                                                if (collapsingToolbar != null) {
                                                                    missingId = R.id.coordinatorLayout
                                                                    val coordinatorLayout: CoordinatorLayout? = ViewBinder.findChildViewById(inflater, R.id.coordinatorLayout)
                                                                    if (coordinatorLayout != null) {
                                                                        missingId = R.id.titleText
                                                                        val titleText: EmojiTextView? = ViewBinder.findChildViewById(inflater, R.id.titleText)
                                                                        if (titleText != null) {
                                                                            missingId = R.id.usernameText
                                                                            val usernameText: AppCompatTextView? = ViewBinder.findChildViewById(inflater, R.id.usernameText)
                                                                            if (usernameText != null) {
                                                                                missingId = R.id.bioText
                                                                                val bioText: AppCompatTextView? = ViewBinder.findChildViewById(inflater, R.id.bioText)
                                                                                if (bioText != null) {
                                                                                    missingId = R.id.header
                                                                                    val classicsHeader: ClassicsHeader? = ViewBinder.findChildViewById(inflater, R.id.header)
                                                                                    if (classicsHeader != null) {
                                                                                        missingId = R.id.recyclerView
                                                                                        val recyclerView: RecyclerView? = ViewBinder.findChildViewById(inflater, R.id.recyclerView)
                                                                                        if (recyclerView != null) {
                                                                                            missingId = R.id.magicIndicator
                                                                                            val magicIndicator: MagicIndicator? = ViewBinder.findChildViewById(inflater, R.id.magicIndicator)
                                                                                            if (magicIndicator != null) {
                                                                                                missingId = R.id.badgeIcon
                                                                                                val badgeIcon: AppCompatImageView? = ViewBinder.findChildViewById(inflater, R.id.badgeIcon)
                                                                                                if (badgeIcon != null) {
                                                                                                    missingId = R.id.badgeText
                                                                                                    val badgeText: AppCompatTextView? = ViewBinder.findChildViewById(inflater, R.id.badgeText)
                                                                                                    if (badgeText != null) {
                                                                                                        missingId = R.id.bubbleButton
                                                                                                        val actionButton: SuperTextView? = ViewBinder.findChildViewById(inflater, R.id.bubbleButton)
                                                                                                        if (actionButton != null) {
                                                                                                            missingId = R.id.bubbleText
                                                                                                            val statusText: SuperTextView? = ViewBinder.findChildViewById(inflater, R.id.bubbleText)
                                                                                                            if (statusText != null) {
                                                                                                                missingId = R.id.spacerView2
                                                                                                                val spacerView2: ConstraintLayout? = ViewBinder.findChildViewById(inflater, R.id.spacerView2)
                                                                                                                if (spacerView2 != null) {
                                                                                                                    missingId = R.id.linearLayout
                                                                                                                    val linearLayout: SmartRefreshLayout? = ViewBinder.findChildViewById(inflater, R.id.linearLayout)
                                                                                                                    if (linearLayout != null) {
                                                                                                                        missingId = R.id.linearLayout2
                                                                                                                        val linearLayout2: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.linearLayout2)
                                                                                                                        if (linearLayout2 != null) {
                                                                                                                            missingId = R.id.linearLayout3
                                                                                                                            val linearLayout3: StatusBarView? = ViewBinder.findChildViewById(inflater, R.id.linearLayout3)
                                                                                                                            if (linearLayout3 != null) {
                                                                                                                                missingId = R.id.toolbar
                                                                                                                                val leftIcon: Toolbar? = ViewBinder.findChildViewById(inflater, R.id.toolbar)
                                                                                                                                if (leftIcon != null) {
                                                                                                                                    missingId = R.id.lottieAnimation
                                                                                                                                    val lottieAnimation: SuperTextView? = ViewBinder.findChildViewById(inflater, R.id.lottieAnimation)
                                                                                                                                    if (lottieAnimation != null) {
                                                                                                                                        missingId = R.id.linearLayout4
                                                                                                                                        val linearLayout4: LinearLayoutCompat? = ViewBinder.findChildViewById(inflater, R.id.linearLayout4)
                                                                                                                                        if (linearLayout4 != null) {
                                                                                                                                            missingId = R.id.linearLayout5
                                                                                                                                            val linearLayout5: AppCompatImageView? = ViewBinder.findChildViewById(inflater, R.id.linearLayout5)
                                                                                                                                            if (linearLayout5 != null) {
                                                                                                                                                missingId = R.id.linearLayout6
                                                                                                                                                val linearLayout6: FrameLayout? = ViewBinder.findChildViewById(inflater, R.id.linearLayout6)
                                                                                                                                                if (linearLayout6 != null) {
                                                                                                                                                    missingId = R.id.messageIcon
                                                                                                                                                    val messageIcon: EmojiTextView? = ViewBinder.findChildViewById(inflater, R.id.messageIcon)
                                                                                                                                                    if (messageIcon != null) {
                                                                                                                                                        missingId = R.id.liveAudioIcon
                                                                                                                                                        val liveAudioIcon: EmojiTextView? = ViewBinder.findChildViewById(inflater, R.id.liveAudioIcon)
                                                                                                                                                        if (liveAudioIcon != null) {
                                                                                                                                                            missingId = R.id.musicText
                                                                                                                                                            val musicText: StaticLayoutTextView? = ViewBinder.findChildViewById(inflater, R.id.musicText)
                                                                                                                                                            if (musicText != null) {
                                                                                                                                                                missingId = R.id.musicIcon
                                                                                                                                                                val musicIcon: AppCompatTextView? = ViewBinder.findChildViewById(inflater, R.id.musicIcon)
                                                                                                                                                                if (musicIcon != null) {
                                                                                                                                                                    missingId = R.id.liveAudioText
                                                                                                                                                                    val liveAudioText: ViewPager2? = ViewBinder.findChildViewById(inflater, R.id.liveAudioText)
                                                                                                                                                                    if (liveAudioText != null) {
                                                                                                                                                                        // The layout's root must be a FrameLayout, otherwise
                                                                                                                                                                        // this cast throws ClassCastException.
                                                                                                                                                                        val rootView = inflater as FrameLayout
                                                                                                                                                                        // The arguments are positional, so their order must
                                                                                                                                                                        // match MainPageBinding's constructor exactly.
                                                                                                                                                                        this.binding = MainPageBinding(
                                                                                                                                                                            rootView,
                                                                                                                                                                            appBarLayout,
                                                                                                                                                                            buttonContainer,
                                                                                                                                                                            closeIcon,
                                                                                                                                                                            closeText,
                                                                                                                                                                            spacerView,
                                                                                                                                                                            horizontalScrollView,
                                                                                                                                                                            actionsLayout,
                                                                                                                                                                            infoIcon,
                                                                                                                                                                            backIcon,
                                                                                                                                                                            tabLayout,
                                                                                                                                                                            shareIcon,
                                                                                                                                                                            bottomLayout,
                                                                                                                                                                            contentLayout,
                                                                                                                                                                            avatarIcon,
                                                                                                                                                                            collapsingToolbar,
                                                                                                                                                                            titleText,
                                                                                                                                                                            usernameText,
                                                                                                                                                                            bioText,
                                                                                                                                                                            recyclerView,
                                                                                                                                                                            magicIndicator,
                                                                                                                                                                            badgeIcon,
                                                                                                                                                                            badgeText,
                                                                                                                                                                            actionButton,
                                                                                                                                                                            statusText,
                                                                                                                                                                            spacerView2,
                                                                                                                                                                            linearLayout,
                                                                                                                                                                            linearLayout2,
                                                                                                                                                                            leftIcon,
                                                                                                                                                                            lottieAnimation,
                                                                                                                                                                            linearLayout5,
                                                                                                                                                                            linearLayout6,
                                                                                                                                                                            messageIcon,
                                                                                                                                                                            liveAudioIcon,
                                                                                                                                                                            musicText,
                                                                                                                                                                            musicIcon,
                                                                                                                                                                            liveAudioText,
                                                                                                                                                                        )
                                                                                                                                                                        // This is the only normal exit; every other path
                                                                                                                                                                        // falls through the nested checks to the throw
                                                                                                                                                                        // below.
                                                                                                                                                                        return rootView
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name of the missing id, so the error
        // message points at one view in the layout.
        val missingName = inflater.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + missingName)
    }

    /**
     * Does nothing while searchUser is null. Otherwise it requests toUid's user info, and the
     * AccessibilityCallback bound to this page receives the answer.
     */
    fun refreshFollowState() {
        if (searchUser != null) {
            val detailCallback = AccessibilityCallback(11, this)
            PostApi.getUserInfo(toUid, detailCallback)
        }
    }

    /**
     * Color 0 is fully transparent, and the overlay and content layers start invisible while the
     * collapsing toolbar stays fully opaque.
     */
    fun resetHeaderAlpha() {
        binding.toolbar.setBackgroundColor(0)
        binding.overlayLayout.alpha = 0.0f
        binding.contentLayout.alpha = 0.0f
        binding.collapsingToolbar.alpha = 1.0f
    }

    /**
     * Delivered on the main thread, so the view updates below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(event: FollowEvent) {
        // Only events about the displayed user change the follow state. Attention 1 sets
        // isFollowed to true, and any other value sets it to false.
        if (event.userId == toUid) {
            val state = event.attention
            // While searchUser is null these safe calls skip it, but isFollowed and the buttons
            // still update.
            searchUser?.attention = state
            searchUser?.mutualAttention = event.mutualAttention
            isFollowed = state == 1
            updateFollowButtons()
        }
        // Runs for every FollowEvent, including events about other users, so each such event sends
        // a fresh home request.
        loadUserHome()
    }

    /**
     * Only the viewer's own profile reacts, and the data comes from the current account rather
     * than from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onUserProfileChangedEvent(event: UserProfileChangedEvent) {
        if (isSelfProfile()) {
            val user = AccountManager.getInstance().getUserBean()
            // The title shows the account's user name after an @; a userName of abc is shown as
            // @abc.
            binding.titleText.setText("@${user.userName}")
            val avatarUrl = user.avatar
            // Stored so that a later showAvatarPreview opens the updated avatar.
            this.avatarUrl = avatarUrl
            val context = this.context
            // The same avatar address is loaded into both avatarIcon and closeIcon.
            ImageLoader.loadUrlPosted(context, avatarUrl, binding.avatarIcon)
            ImageLoader.loadUrlPosted(context, avatarUrl, binding.closeIcon)
            val niceName = user.userNiceName
            // The nice name fills both hintText and noteText, and the signature goes into
            // bodyText.
            binding.hintText.text = niceName
            binding.noteText.text = niceName
            binding.bodyText.text = user.signature
        }
    }

    /**
     * An empty toUid returns false without consulting AccountManager. Otherwise the result is a
     * string comparison with the logged-in uid, which is read fresh on each call.
     */
    fun isSelfProfile(): Boolean {
        return if (!TextUtils.isEmpty(toUid)) {
            toUid == AccountManager.getInstance().getUid()
        } else {
            false
        }
    }

    // Shows the creator-center marker until it has been seen for this user.
    fun updateMakerHint() {
        // The key carries the user's id and defaults to false, so an id with no stored flag shows
        // the marker. This method only reads the flag and never writes it.
        val shown = AppSettings.getInstance().prefs.getBoolean("createMakerShowed-${searchUser?.id}", false)
        binding.badgeIcon.visibility = if (shown) View.GONE else View.VISIBLE
        // Not yet seen: the badge is VISIBLE, the header moves up by 8 dp in pixels and the start
        // margin is 30 dp. Once seen: the badge is GONE, there is no shift and the margin is 20
        // dp.
        val targetShift = if (shown) 0.0f else -DensityUtils.dipToPxInt(8).toFloat()
        binding.headerLayout.translationY = targetShift
        val params = binding.headerLayout.getLayoutParams() as ConstraintLayout.LayoutParams
        params.setMarginStart(DensityUtils.dipToPxInt(if (shown) 20 else 30))
        binding.headerLayout.setLayoutParams(params)
    }

    /** A visitor who is not logged in is sent to the login screen. */
    fun requireLogin() {
        // context is an activity here, so the login screen starts without the new-task flag that a
        // non-activity context would need.
        context.startActivity(Intent(context, UserLoginActivity::class.java))
    }

    /** On your own profile the follow and message buttons are hidden; true when they were. */
    fun updateFollowButtonsIfSelf(): Boolean {
        // On another user's profile it returns false and leaves the buttons alone.
        if (!isSelfProfile()) return false
        binding.sendButton.visibility = View.GONE
        binding.thirdButton.visibility = View.GONE
        binding.fourthButton.visibility = View.GONE
        return true
    }

    fun updateFollowButtons() {
        // The texts follow isFollowed. When followed, the third, fourth and send buttons show
        // str_upper, str_open_url and str_open_url. When not followed, they show str_restore,
        // str_upper and str_tips.
        binding.thirdButton.text = LocalizedStrings.getString(if (isFollowed) R.string.str_upper else R.string.str_restore)
        binding.fourthButton.text = LocalizedStrings.getString(if (isFollowed) R.string.str_open_url else R.string.str_upper)
        binding.sendButton.text = LocalizedStrings.getString(if (isFollowed) R.string.str_open_url else R.string.str_tips)
        // A view holds a single click listener, so each call replaces the previous listeners
        // rather than adding more.
        binding.sendButton.setOnClickListener(ProfileClickListener(12, this))
        binding.thirdButton.setOnClickListener(ProfileClickListener(13, this))
        binding.fourthButton.setOnClickListener(ProfileClickListener(14, this))
    }

    /**
     * Sends a GET with the viewer's uid as uid and the profile owner as touid. It runs from
     * setupViews and again on every FollowEvent, each time with a new ResponseCallback bound to
     * this page.
     */
    fun loadUserHome() {
        val callback = ResponseCallback(19, this)
        val sessionRequest = ApiClient.getInstance().createGet("User.getUserHome", "getUserHome")
        sessionRequest.params("uid", AccountManager.getInstance().getUid())
        sessionRequest.params("touid", toUid)
        sessionRequest.execute(callback)
    }

    fun showAvatarPreview() {
        val dialog = FadeInDialog()
        // Passes whatever avatarUrl holds at this moment, under the url key.
        dialog.setArguments(Bundle().apply { putString("url", avatarUrl) })
        val activity = context as AbsActivity
        // Shown through the activity's own fragment manager under a fixed tag.
        dialog.show(activity.getSupportFragmentManager(), "UserAvatarPreviewDialog")
    }
}
