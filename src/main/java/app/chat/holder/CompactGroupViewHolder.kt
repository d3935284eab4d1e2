/*
 * Supplies the views of the compact group layout to the GroupInviteHolder base class, which gets
 * the binding, recycler view and three event routers unchanged. The init block casts each binding
 * child to a concrete widget type once and stores it. Each override then returns one stored view,
 * so the base class reads the layout through these accessors rather than through the binding.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.conversation2.ChatEventRouter
import app.compat.CompactGroupBinding
import com.makeramen.roundedimageview.RoundedImageView
import com.obrolix.common.views.EllipsizeHeightTextView
import com.garrevex.phonelive.view.GroupHeaderView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

class CompactGroupViewHolder constructor(
    mBinding: CompactGroupBinding,
    recyclerView: InterceptScrollingRecyclerView,
    onAvatarClick: ChatEventRouter,
    onCopyClick: ChatEventRouter,
    onLongPressClick: ChatEventRouter
) : GroupInviteHolder(mBinding, recyclerView, onAvatarClick, onCopyClick, onLongPressClick) {

    private val avatarView: ImageView
    private val nameView: TextView
    private val contentView: View
    private val bubbleView: View
    private val headerView: GroupHeaderView
    private val titleView: TextView
    private val subtitleView: TextView

    override fun avatarView(): ImageView {
        return avatarView
    }

    /**
     * The view served as the time view is the one taken from the binding's name field, and the
     * time container is its content view.
     */
    override fun timeView(): TextView {
        return nameView
    }

    override fun timeContainer(): View {
        return contentView
    }

    override fun getActionView(): View {
        return bubbleView
    }

    override fun getHeaderView(): GroupHeaderView {
        return headerView
    }

    /**
     * Returns the view bound from description, and getSubtitleView returns the one bound from
     * title.
     */
    override fun getTitleView(): TextView {
        return subtitleView
    }

    override fun getSubtitleView(): TextView {
        return titleView
    }

    /**
     * Each cast throws ClassCastException at construction if the layout's widget types change, for
     * example if description is no longer an EllipsizeHeightTextView.
     */
    init {
        avatarView = mBinding.avatar as RoundedImageView
        nameView = mBinding.name as AppCompatTextView
        contentView = mBinding.content as View
        bubbleView = mBinding.card as CardView
        headerView = mBinding.header as GroupHeaderView
        titleView = mBinding.title as AppCompatTextView
        subtitleView = mBinding.description as EllipsizeHeightTextView
    }
}
