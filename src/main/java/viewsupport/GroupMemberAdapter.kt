/*
 * RecyclerView adapter over a fixed list of MemberBean, building every cell in code: a 44dp avatar
 * above a one-line name. The view type is item.type, but onCreateViewHolder builds the same cell
 * for every type. Only onBindViewHolder tells the types apart, picking the icon, text and click
 * action. Clicks go to the three constructor callbacks, and a member click hands over that
 * member's userId.
 */
package viewsupport

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.MemberBean
import app.media.DensityUtils
import com.bumptech.glide.Glide

/**
 * The member grid of the group settings: members (type 1) with avatar and name, then the "add"
 * (type 2) and "remove" (type 3) cells.
 */
class GroupMemberAdapter(
    private val items: List<MemberBean>,
    private val onMemberClick: (String) -> Unit,
    private val onAddClick: () -> Unit,
    private val onRemoveClick: () -> Unit,
) : RecyclerView.Adapter<GroupMemberAdapter.Holder>() {

    class Holder(val cell: LinearLayout, val avatar: ImageView, val name: TextView) : RecyclerView.ViewHolder(cell)

    override fun getItemCount(): Int = items.size

    /**
     * Because item.type is the view type, RecyclerView reuses a holder only for items of the same
     * type.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // 44dp in pixels serves as both the avatar side and the name width, so a name wider than
        // the avatar is cut to a single line.
        val size = DensityUtils.dipToPxInt(44)
        val cell = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val avatar = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.addView(avatar, LinearLayout.LayoutParams(size, size))
        val name = TextView(context).apply {
            maxLines = 1
            gravity = Gravity.CENTER
        }
        cell.addView(name, LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT))
        return Holder(cell, avatar, name)
    }

    /**
     * The click listener is replaced on every bind, so a recycled cell never keeps its previous
     * item's action.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        when (item.type) {
            2 -> {
                holder.avatar.setImageResource(android.R.drawable.ic_input_add)
                holder.name.text = ""
                holder.cell.setOnClickListener { onAddClick.invoke() }
            }
            3 -> {
                holder.avatar.setImageResource(android.R.drawable.ic_delete)
                holder.name.text = ""
                holder.cell.setOnClickListener { onRemoveClick.invoke() }
            }
            else -> {
                // Every type other than 2 and 3 binds as a member, not only type 1. Glide's into
                // on the same view replaces any load still pending for the cell's earlier item.
                Glide.with(holder.avatar).load(item.header).into(holder.avatar)
                holder.name.text = item.nickname
                // The lambda captures this bind's item, so the reported userId matches the row as
                // it is currently shown.
                holder.cell.setOnClickListener { onMemberClick.invoke(item.userId) }
            }
        }
    }
}
