/*
 * Shows conversations as a horizontal strip of cells built in code, each a 48dp avatar that Glide
 * circle-crops, with a single-line name below it. Lists enter through setConversations, and
 * ListAdapter diffs them against the current list using the DiffUtil callback passed to the
 * constructor. When the adapter is attached, it adds a horizontal layout manager only if the
 * RecyclerView has none. Taps reach onItemClick, which is read at tap time.
 */
package app.conversation2

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.garrevex.phonelive.bean.ConversationEntity
import util.getAvatarUrl

/**
 * The recent conversations of the share and forward sheets, in one horizontal row: each an
 * avatar with its name under it. A tap hands the conversation to [onItemClick].
 */
class ConversationListAdapter(diff: DiffUtil.ItemCallback<ConversationEntity>) :
    ListAdapter<ConversationEntity, ConversationListAdapter.Holder>(diff) {

    /**
     * This is read when a cell is tapped, not when it is bound, so setting it later still reaches
     * cells already shown. While it is null, taps do nothing.
     */
    var onItemClick: ((ConversationEntity) -> Unit)? = null

    class Holder(view: LinearLayout, val avatar: ImageView, val name: TextView) : RecyclerView.ViewHolder(view)

    fun setConversations(list: List<ConversationEntity>) {
        /**
         * The list is copied because ListAdapter skips a submitted list that is the same instance
         * it already holds. This way a caller that changes and resubmits its own list still gets a
         * diff.
         */
        submitList(ArrayList(list))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A layout manager the caller already set is kept; the horizontal one is only a default.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // This converts 48dp to pixels; at density 2.0 that is 96px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, context.resources.displayMetrics).toInt()
        val row = LinearLayout(context)
        row.orientation = LinearLayout.VERTICAL
        row.gravity = Gravity.CENTER_HORIZONTAL
        // The cell is 1.5 times the avatar's size wide (96 + 48 = 144px at density 2.0), which
        // gives the name room beyond the avatar's width.
        row.layoutParams = RecyclerView.LayoutParams(size + size / 2, ViewGroup.LayoutParams.WRAP_CONTENT)
        val avatar = ImageView(context)
        avatar.scaleType = ImageView.ScaleType.CENTER_CROP
        row.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = TextView(context)
        name.setSingleLine()
        name.ellipsize = android.text.TextUtils.TruncateAt.END
        name.gravity = Gravity.CENTER
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        row.addView(name, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(row, avatar, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.displayName()
        // Loading into the same ImageView replaces Glide's earlier request for it, so a recycled
        // cell does not end up with the previous avatar.
        Glide.with(holder.avatar).load(getAvatarUrl(item.avatar)).apply(RequestOptions.circleCropTransform()).into(holder.avatar)
        // The listener captures the item of this bind and is replaced on each rebind.
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }
}
