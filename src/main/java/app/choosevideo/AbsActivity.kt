package app.choosevideo

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.LifecycleListener
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.account.AccountManager
import app.lifecycle.LifecycleObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the app's screens. onCreate reads the intent (readIntentExtras and the like), applies
 * the window flags, sets the content (with useViewBinding: initBinding/inflateBinding then
 * getBindingRoot; else getRootView or getContentView, else the layout of getLayoutId or
 * getLayoutResId) and then builds the screen (initView, initViews, bindViews, ..., initData).
 */
abstract class AbsActivity : AppCompatActivity() {
    /** This screen, as the Context its views and requests use. */
    lateinit var mContext: AbsActivity

    /** This screen, as a Context (a field, as the Java screens read it). */
    @JvmField
    val context: Context = this

    /** This screen (a field, as the Java screens read it). */
    @JvmField
    val activity: AbsActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        readIntentExtras()
        readIntentData()
        parseExtras()
        parseIntent()
        initIntentData()
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        if (isTransparentStatusBar()) {
            window.statusBarColor = Color.TRANSPARENT
        } else if (getStatusBarColor() != 0) {
            window.statusBarColor = getStatusBarColor()
        }
        if (useViewBinding()) {
            initBinding()
            inflateBinding()
            setContentView(getBindingRoot())
        } else {
            // screens that build their binding by hand (lateinit binding, getRootView = its root)
            initBinding()
            inflateBinding()
            val root = getRootView() ?: getContentView()
            val layoutId = if (getLayoutId() != 0) getLayoutId() else getLayoutResId()
            if (root != null) {
                setContentView(root)
            } else if (layoutId != 0) {
                setContentView(layoutId)
            }
        }
        listenToInsets()
        initView()
        initViews()
        bindViews()
        setupViews()
        bindListeners()
        bindClickListeners()
        initData()
    }

    /** Tells the screen the keyboard height and the bottom system bar inset as they change. */
    private fun listenToInsets() {
        val content = findViewById<View>(android.R.id.content) ?: return
        var lastIme = -1
        var lastBottom = -1
        ViewCompat.setOnApplyWindowInsetsListener(content) { _, insets ->
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            if (ime != lastIme) {
                lastIme = ime
                onKeyboardHeightChanged(ime)
                onKeyboardHeightChanged(ime, ime > 0)
                // Open bottom sheets lift their content above the keyboard.
                supportFragmentManager.fragments.filterIsInstance<app.dialogs.BaseSheetFragment<*>>().forEach { it.onPageSelected(ime) }
            }
            if (bottom != lastBottom) {
                lastBottom = bottom
                bottomOffset = bottom
                onBottomInsetChanged(bottom)
            }
            insets
        }
    }

    open fun readIntentExtras() {
    }

    open fun readIntentData() {
    }

    open fun parseExtras() {
    }

    open fun parseIntent() {
    }

    open fun initIntentData() {
    }

    open fun getLayoutId(): Int = 0

    /** Used when getLayoutId gives 0. */
    open fun getLayoutResId(): Int = 0

    open fun getRootView(): View? = null

    open fun getContentView(): View? = null

    open fun useViewBinding(): Boolean = false

    open fun initBinding() {
    }

    open fun inflateBinding() {
    }

    open fun getBindingRoot(): View? = null

    open fun initView() {
    }

    open fun initViews() {
    }

    open fun bindViews() {
    }

    open fun setupViews() {
    }

    open fun bindListeners() {
    }

    open fun bindClickListeners() {
    }

    open fun initData() {
    }

    /** Hides the status bar. */
    open fun isFullScreen(): Boolean = false

    /** Lets the screen draw under a transparent status bar. */
    open fun isTransparentStatusBar(): Boolean = false

    /** Draws the screen edge to edge (Activity.isImmersive, which such screens override); they pad their content themselves. */
    fun isEdgeToEdge(): Boolean = isImmersive()

    /** Status bar colour (0 = the theme's). */
    open fun getStatusBarColor(): Int = 0

    /**
     * The app's theme has no action bar: screens that ask for a toolbar or title bar lay it out
     * themselves, so these only answer the question.
     */
    open fun useToolbar(): Boolean = false

    /** What hosts the pages this screen shows (the screen itself). */
    open fun getPageHost(): Any = this

    open fun isTitleBarEnabled(): Boolean = false

    open fun shouldHideActionBar(): Boolean = true

    /** Height of the bottom system bar (navigation bar) in pixels, as last reported. */
    var bottomOffset = 0

    /** [bottomOffset] under the name the post screen reads (keyboard padding). */
    val navigationBarHeight: Int get() = bottomOffset

    /** Keyboard height in pixels (0 when it closes). */
    open fun onKeyboardHeightChanged(height: Int) {
    }

    open fun onKeyboardHeightChanged(height: Int, isOpen: Boolean) {
    }

    /** A watched input of this screen changed (watchers.TextChangeWatcher kinds 5 and 6). */
    open fun onWatchedTextChanged(kind: Int, text: android.text.Editable?) {
    }

    /** Bottom system bar inset in pixels. */
    open fun onBottomInsetChanged(bottomInset: Int) {
    }

    /** Shows [title] as the screen's title, in the layout's title bar view (@id/titleView) if it has one. */
    fun setActionBarTitle(title: CharSequence?) {
        setTitle(title)
        val titleView = findViewById<View>(com.garrevex.phonelive.R.id.titleView)
        if (titleView is android.widget.TextView) {
            titleView.text = title
        }
    }

    /** [setActionBarTitle], as the settings screens name it. */
    fun setToolbarTitle(title: CharSequence?) = setActionBarTitle(title)

    /** [setActionBarTitle], as the chat screens name it. */
    fun setTitleText(title: CharSequence?) = setActionBarTitle(title)

    /** Dark status and navigation bar icons when light is true (for a light background). */
    fun setLightSystemBars(light: Boolean) {
        val controller = androidx.core.view.WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    /** Full screen (status and navigation bars hidden, shown again by a swipe) when full is true. */
    fun setFullScreenMode(full: Boolean) {
        val controller = androidx.core.view.WindowInsetsControllerCompat(window, window.decorView)
        if (full) {
            controller.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** Whether a user is logged in. */
    fun isLoggedIn(): Boolean = AccountManager.getInstance().isLoggedIn

    /** True when a user is logged in; otherwise the login screen opens and this is false. */
    fun checkLogin(): Boolean {
        if (isLoggedIn()) {
            return true
        }
        startActivity(android.content.Intent().setClassName(this, "com.obrolix.main.activity.UserLoginActivity"))
        return false
    }

    /** Asks a signed-out user to log in (screens may show their own login sheet instead). */
    open fun showNotLoginDialog() {
        checkLogin()
    }

    /** Whether a media picker screen offers the camera as well. */
    open fun allowsCamera(): Boolean = false

    /** Whether the screen may be closed by swiping from its edge. */
    open fun isSwipeEnabled(): Boolean = false

    /** Observers told of this screen's lifecycle; one may remove itself while being told. */
    var lifecycleObservers: CopyOnWriteArrayList<LifecycleObserver>? = CopyOnWriteArrayList()

    override fun onResume() {
        super.onResume()
        lifecycleObservers?.forEach { it.onResume() }
    }

    override fun onPause() {
        super.onPause()
        lifecycleObservers?.forEach { (it as? LifecycleListener)?.onPause() }
    }

    private var loadingDialog: Dialog? = null

    /** Shows a modal spinner over the screen until [hideLoading]. */
    fun showLoading() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = Dialog(this).apply {
            setContentView(ProgressBar(this@AbsActivity))
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /** [hideLoading], as the chat screens name it. */
    fun dismissLoading() = hideLoading()

    /**
     * Called before this screen opens another one over itself: closes the soft keyboard and any
     * loading spinner it shows.
     */
    open fun prepareToLeave() {
        val focused = currentFocus ?: window?.decorView
        if (focused != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
            imm.hideSoftInputFromWindow(focused.windowToken, 0)
        }
        hideLoading()
    }

    /**
     * Called by the app's dialogs (BaseDialogFragment) once one they showed over this screen has
     * been dismissed; screens that react to it override this.
     */
    open fun onDialogDismissed() {
    }
}
