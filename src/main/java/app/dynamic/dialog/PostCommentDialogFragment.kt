/*
 * Shows a post's comment panel in a bottom sheet. The panel fills the container 100 dp below its
 * top and receives the post data. Its close button goes through ActionSupplier code 0, which
 * dismisses this fragment. Set postInfo and postId before the view is ready, because they are read
 * only there.
 */
package app.dynamic.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import app.binding.DualFrameBinding
import app.choosevideo.AbsActivity
import app.dialogs.BaseSheetFragment
import app.popup.CallbackAdapter
import app.clicks.ClickHandler
import app.media.DensityUtils
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.main.views.PostCommentDialogView

class PostCommentDialogFragment : BaseSheetFragment<DualFrameBinding>() {

    var postInfo: PostInfoBean? = null
    var postId: String? = null
    /**
     * Puts the host activity into full-screen mode with a black navigation bar.
     */
    override fun onHostAttached(activity: AbsActivity) {
        activity.apply {
            setFullScreenMode(true)
            window.navigationBarColor = Color.BLACK
        }
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        val decorView: View? = window?.decorView
        // Registered after super.onStart, once the dialog's window exists. With no dialog or
        // window, the safe-call chain does nothing.
        decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(WindowFocusListener(this))
    }

    override fun onViewReady(rootView: View) = with(binding) {
        // -1 is MATCH_PARENT for both width and height. The 100 dp top margin is converted to
        // pixels below.
        val params = FrameLayout.LayoutParams(-1, -1)
        params.topMargin = DensityUtils.dipToPxInt(100)
        val eventLayout = PostCommentDialogView(requireActivity(), 0)

        val container = binding.mainContainer
        container.addView(eventLayout, params)
        // postId reaches the view as commentCache only when postInfo is non-null.
        postInfo?.run {
            eventLayout.commentCache = this@PostCommentDialogFragment.postId
            eventLayout.postInfo = this
        }
        eventLayout.setOnClickClose(ActionSupplier(0, this@PostCommentDialogFragment))
        mainContainer.setOnClickListener(ClickHandler(28, this@PostCommentDialogFragment))
        eventLayout.setOnCanDragChange(CallbackAdapter(16, this@PostCommentDialogFragment))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DualFrameBinding {
        return DualFrameBinding.inflate(inflater, container, false)
    }

    /** A tap on the dimmed area around the comment panel closes the sheet. */
    fun onViewClick() {
        dismiss()
    }
}

/** The sheet's close and drag callbacks, given as the app's (Any?) callbacks. */
private fun PostCommentDialogView.setOnClickClose(onClickClose: () -> Any?) = setOnClickClose { onClickClose(); Unit }

/**
 * The drag value is forwarded as is, and the callback's result is dropped.
 */
private fun PostCommentDialogView.setOnCanDragChange(canDragChange: (Any?) -> Any?) = setOnCanDragChange { canDragChange(it); Unit }
