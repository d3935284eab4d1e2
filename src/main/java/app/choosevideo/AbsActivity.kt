package app.choosevideo

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.LifecycleObserver
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Base of the app's screens. onCreate reads the intent (readIntentExtras), sets the content
 * (with useViewBinding: initBinding then getBindingRoot; else getRootView, else the layout of
 * getLayoutId) and then builds the screen (initView, initViews, initData).
 */
abstract class AbsActivity : AppCompatActivity() {
    /** This screen, as the Context its views and requests use. */
    lateinit var mContext: AbsActivity

    /** This screen, as a Context. */
    val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        readIntentExtras()
        if (useViewBinding()) {
            initBinding()
            setContentView(getBindingRoot())
        } else {
            val root = getRootView()
            if (root != null) {
                setContentView(root)
            } else if (getLayoutId() != 0) {
                setContentView(getLayoutId())
            }
        }
        initView()
        initViews()
        initData()
    }

    open fun readIntentExtras() {
    }

    open fun getLayoutId(): Int = 0

    open fun getRootView(): View? = null

    open fun useViewBinding(): Boolean = false

    open fun initBinding() {
    }

    open fun getBindingRoot(): View? = null

    open fun initView() {
    }

    open fun initViews() {
    }

    open fun initData() {
    }

    /** Whether the screen may be closed by swiping from its edge. */
    open fun isSwipeEnabled(): Boolean = false

    /** Observers told of this screen's lifecycle; one may remove itself while being told. */
    var lifecycleObservers: CopyOnWriteArrayList<LifecycleObserver>? = CopyOnWriteArrayList()

    override fun onResume() {
        super.onResume()
        lifecycleObservers?.forEach { it.onResume() }
    }

    /**
     * Called by the app's dialogs (BaseDialogFragment) once one they showed over this screen has
     * been dismissed; screens that react to it override this.
     */
    open fun onDialogDismissed() {
    }
}
