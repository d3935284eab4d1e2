/*
 * Holds a member row's view binding and three click callbacks; the binding's root must be a
 * LinearLayoutCompat, or the constructor's cast throws.
 */
package app.chat

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as ItemBinding
import app.popup.CallbackAdapter

class MemberViewHolder(val binding: ItemBinding, val onClickMember: CallbackAdapter, val onClickAddMoreMember: GroupPanelCallback, val onClickRemoveMember: GroupPanelCallback) : RecyclerView.ViewHolder(binding.root as LinearLayoutCompat)
