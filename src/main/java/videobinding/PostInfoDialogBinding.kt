/*
 * Holds the post info panel's root FrameLayout and each child view as a public @JvmField, so Java
 * code reads them as plain fields. This class has no inflate or bind of its own: whoever
 * constructs it must pass every view in already looked up, in constructor order. The getters at
 * the end return no new views; they only give the title, content and translate views extra names.
 */
package videobinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import com.coorchice.library.SuperTextView
import com.lihang.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView

/**
 * View binding of the post info panel over a short video (PostInfoDialogView), as
 * ViewBindingFactory kind 10 builds it: the views in the order of their ids.
 */
class PostInfoDialogBinding(
    private val rootView: FrameLayout,
    @JvmField val commentLayout: LinearLayoutCompat,
    @JvmField val follow: SuperTextView,
    @JvmField val likeLayout: LinearLayoutCompat,
    @JvmField val wowLayout: LinearLayoutCompat,
    @JvmField val translate: AppCompatTextView,
    @JvmField val expertSign: AppCompatImageView,
    @JvmField val likeIcon: AppCompatImageView,
    @JvmField val wowIcon: AppCompatImageView,
    @JvmField val avatar: RoundedImageView,
    @JvmField val overlay: View,
    @JvmField val contentLayout: LinearLayoutCompat,
    @JvmField val userLayout: ConstraintLayout,
    @JvmField val topicLayout: ShadowLayout,
    @JvmField val topicName: EmojiTextView,
    @JvmField val topicCount: AppCompatTextView,
    @JvmField val commentCount: AppCompatTextView,
    @JvmField val content: EmojiTextView,
    @JvmField val likeCount: AppCompatTextView,
    @JvmField val timePlace: AppCompatTextView,
    @JvmField val title: EmojiTextView,
    @JvmField val wowCount: AppCompatTextView,
    @JvmField val nickname: EmojiTextView
) : ViewBinding {
    /**
     * Narrows ViewBinding's root type to FrameLayout, so callers get the concrete root without a
     * cast.
     */
    override fun getRoot(): FrameLayout = rootView

    /** The title, content and translate views under the names the translate handlers use. */
    val titleView: EmojiTextView get() = title
    /**
     * titleView and titleText return the same object as title, so a change through any of the
     * three names shows under all of them.
     */
    val titleText: EmojiTextView get() = title
    val contentView: EmojiTextView get() = content
    /**
     * contentView and contentText are both the content view.
     */
    val contentText: EmojiTextView get() = content
    val translateView: AppCompatTextView get() = translate
    val translateButton: AppCompatTextView get() = translate
    /**
     * translateView, translateButton and actionText all return the single translate view.
     */
    val actionText: AppCompatTextView get() = translate
}
