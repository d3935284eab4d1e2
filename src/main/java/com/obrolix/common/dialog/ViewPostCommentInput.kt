package com.obrolix.common.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.chat.ViewBindingFactory
import app.dialogs.SelectionSource
import app.media.AppUtils
import app.popup.CallbackAdapter
import commonbinding.PostCommentInputBinding

/**
 * The bottom comment bar of the post detail screen: a "say something" area that opens the comment
 * input sheet, and the comment, like and wow (hot) counts with their buttons. The sheet's sent text
 * goes to [sendListener] (set by [setOnClickSend]); closing the sheet hands its text to the
 * input-area dismiss callback.
 */
class ViewPostCommentInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    // ViewBindingFactory's default kind inflates this bar's layout.
    @JvmField
    val binding: PostCommentInputBinding = ViewBindingFactory(context, 11).invoke() as PostCommentInputBinding

    /** Gets the text sent from the input sheet. */
    @JvmField
    var sendListener: ((String) -> Any?)? = null

    /** The input sheet while it is open. */
    @JvmField
    var inputDialog: SelectionSource? = null

    @JvmField
    var onInputClick: (() -> Any?)? = null

    @JvmField
    var onEmojiClick: (() -> Any?)? = null

    @JvmField
    var onImageClick: (() -> Any?)? = null

    @JvmField
    var onSendClick: (() -> Any?)? = null

    private var onInputAreaDismiss: ((String) -> Any?)? = null
    private var onClickHot: (() -> Any?)? = null
    private var onClickLike: (() -> Any?)? = null
    private var onClickShare: (() -> Any?)? = null

    init {
        addView(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.inputLayout.setOnClickListener { if (AppUtils.canClick()) onInputClick?.invoke() }
        binding.commentIcon.setOnClickListener { if (AppUtils.canClick()) onInputClick?.invoke() }
        binding.hotLayout.setOnClickListener { if (AppUtils.canClick()) onClickHot?.invoke() }
        binding.likeLayout.setOnClickListener { if (AppUtils.canClick()) onClickLike?.invoke() }
    }

    /** Opens the input sheet with [hint] as its hint; [key] keeps the draft of this reply target. */
    fun showInput(hint: String, key: String) {
        val activity = context as? FragmentActivity ?: return
        val dialog = SelectionSource()
        dialog.callback = CallbackAdapter(22, this)
        dialog.dismissListener = {
            inputDialog = null
            onInputAreaDismiss?.invoke(dialog.text)
        }
        inputDialog = dialog
        dialog.show(activity.supportFragmentManager, hint, key)
    }

    fun setOnInputAreaDismiss(listener: (String) -> Any?) {
        onInputAreaDismiss = listener
    }

    fun setOnClickSend(listener: (String) -> Any?) {
        sendListener = listener
        onSendClick = { inputDialog?.let { sendListener?.invoke(it.text) } }
    }

    /** The "say something" area and the comment button. */
    fun setOnClickComment(listener: () -> Any?) {
        onInputClick = listener
    }

    fun setOnClickHot(listener: () -> Any?) {
        onClickHot = listener
    }

    fun setOnClickLike(listener: () -> Any?) {
        onClickLike = listener
    }

    fun setOnClickShare(listener: () -> Any?) {
        onClickShare = listener
    }

    fun setLiked(liked: Boolean) {
        binding.likeIcon.isSelected = liked
    }

    fun setWowed(wowed: Boolean) {
        binding.hotIcon.isSelected = wowed
    }

    fun setLikeNum(likeNum: String?) {
        binding.likeNum.text = AppUtils.formatCount(likeNum ?: "0")
    }

    fun setWowNum(wowNum: Int) {
        binding.hotNum.text = AppUtils.formatCount(wowNum)
    }

    fun setCommentNum(commentNum: Int) {
        binding.commentNum.text = AppUtils.formatCount(commentNum)
    }
}
