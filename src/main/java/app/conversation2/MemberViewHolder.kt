/*
 * Holds a member row's binding, the group owner's id and the pick callback that
 * MemberClickListener invokes.
 */
package app.conversation2

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import image.SelectAtMemberCallback
import items.ItemBinding

class MemberViewHolder(
    val binding: ItemBinding,
     val ownerId: String,
     val onClickItem: SelectAtMemberCallback
) : RecyclerView.ViewHolder(binding.first as FrameLayout)
