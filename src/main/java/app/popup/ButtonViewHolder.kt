package app.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import list.BaseViewHolder
import ui.ButtonItemBinding

/** A button of the message popup list (MixedListAdapter mode 0): an icon over its title. */
class ButtonViewHolder(val binding: ButtonItemBinding) : BaseViewHolder(binding.root)

/** The button row's views under the names the popup list binds. */
val ButtonItemBinding.iconImage: ImageView get() = avatarView as ImageView
val ButtonItemBinding.titleText: TextView get() = nameText as TextView
val ButtonItemBinding.container: View get() = root
