/*
 * Shows blocked accounts, one BlockUserBean per row, each with an avatar, nickname, block date and
 * an action button. onCreateViewHolder inflates the row, looks up five child views and wraps them
 * in a ContentBinding held by a BindingViewHolder. onBindViewHolder reads that binding back. Each
 * bind stores the row's current position in the bean's index, and the bean's isBlock flag decides
 * the button's label, colours and listener.
 */
package app.post2

import com.garrevex.phonelive.R
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import app.media.AppUtils
import app.media.LocalizedStrings
import app.popup.CallbackAdapter
import app.popup.MultiClickListener
import com.coorchice.library.SuperTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.obrolix.common.bean.BlockUserBean
import app.binding.ContentBinding
import image.glide.ImageLoader
import base.PostAdapter
import views.ViewBinder
import list.BaseViewHolder

class BlockUserAdapter(context: Context, val blockUserListener: CallbackAdapter) : PostAdapter(context) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val data = items[position] as BlockUserBean
        data.index = position
        val blockHolder = holder as BindingViewHolder
        val binding = blockHolder.binding
        val context = (binding.root as ConstraintLayout).context
        // The avatar gets a BlockUserClickListener of kind 0, and the button of an unblocked row
        // gets the same class with kind 1.
        val listener = BlockUserClickListener(context, data, 0)
        val avatarView = binding.avatar as RoundedImageView
        avatarView.setOnClickListener(listener)
        val avatar = data.avatar
        ImageLoader.loadUrlPosted(context, avatar, avatarView)
        val nameView = binding.name as EmojiTextView
        val nickname = data.nickname
        nameView.text = nickname
        // blockTime is multiplied by 1000 before it is formatted as yyyy-MM-dd, so a stored 5 is
        // passed as 5000.
        val blockTime = data.blockTime * 1000
        val formattedTime = AppUtils.formatTime(blockTime, "yyyy-MM-dd")
        val text = LocalizedStrings.getFormattedString(R.string.blocked_account_time, formattedTime)
        (binding.date as AppCompatTextView).text = text
        val isBlocked = data.isBlock
        val actionView = binding.action as SuperTextView
        // A blocked row offers unlocking through a MultiClickListener of kind 8 built on the
        // holder. An unblocked row offers blocking through a BlockUserClickListener. Each state
        // has its own fixed text colour.
        if (isBlocked) {
            val unlockText = LocalizedStrings.getString(R.string.unlock_users)
            actionView.text = unlockText
            actionView.setTextColor(-10003201)
            actionView.i(-14474945)
            val unlockListener = MultiClickListener(8, blockHolder, data)
            actionView.setOnClickListener(unlockListener)
        } else {
            val blockText = LocalizedStrings.getString(R.string.block_the_users)
            actionView.text = blockText
            actionView.setTextColor(-16711721)
            actionView.i(-16438748)
            val blockListener = BlockUserClickListener(context, data, 1)
            actionView.setOnClickListener(blockListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = inflater.inflate(R.layout.item_list_block, parent, false)
        // id of the child view checked last, reported when it is missing
        var missingId = R.id.action
        // Each level sets missingId before its lookup, so the exception names the first view found
        // missing: with action present and container absent, missingId is R.id.container.
        val actionView = ViewBinder.findChildView(view, R.id.action) as SuperTextView?
        if (actionView != null) {
            missingId = R.id.container
            val contentView = ViewBinder.findChildView(view, R.id.container) as LinearLayoutCompat?
            if (contentView != null) {
                missingId = R.id.avatar
                val avatarView = ViewBinder.findChildView(view, R.id.avatar) as RoundedImageView?
                if (avatarView != null) {
                    missingId = R.id.name
                    val nameView = ViewBinder.findChildView(view, R.id.name) as EmojiTextView?
                    if (nameView != null) {
                        missingId = R.id.date
                        val dateView = ViewBinder.findChildView(view, R.id.date) as AppCompatTextView?
                        if (dateView != null) {
                            // Reached only when all five views were found; the root must be a
                            // ConstraintLayout for this cast to hold.
                            val rootView = view as ConstraintLayout
                            val binding = ContentBinding(rootView, actionView, avatarView, nameView, dateView, 11)
                            val blockUserListener = CallbackAdapter(13, this)
                            return BindingViewHolder(binding, blockUserListener)
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message names the view
        // that is missing.
        val resName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
