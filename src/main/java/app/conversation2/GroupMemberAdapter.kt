/*
 * Lists a group's members under section headers for picking someone to mention. The items list
 * mixes GroupMemberSectionItem.Header entries, shown with a title-only holder, and member items,
 * shown with avatar, name and owner badge. Each member row reports its pick to the
 * SelectAtMemberCallback through MemberClickListener. The at-all member gets a localized name and
 * a fixed image in place of its own nickname and avatar.
 */
package app.conversation2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TaggedHandler
import app.chat3.ChatManagerProvider
import app.media.LocalizedStrings
import com.coorchice.library.SuperTextView
import com.makeramen.roundedimageview.RoundedImageView
import com.garrevex.phonelive.bean.GroupMemberSectionItem
import app.avatar.AvatarUtils
import image.glide.ImageLoader
import image.SelectAtMemberCallback
import items.ItemBinding
import views.ViewBinder

class GroupMemberAdapter(
    val items: ArrayList<Any>,
    val ownerId: String,
    val onItemClick: SelectAtMemberCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Anything that is not a Header is treated as a member row, and onBindViewHolder then casts it
     * to MemberItem, so items must hold only these two kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is GroupMemberSectionItem.Header -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FrameContainerHolder -> {
                val header = items[position] as GroupMemberSectionItem.Header
                (holder.binding.secondary as AppCompatTextView).text = header.sectionKey
            }

            is MemberViewHolder -> {
                val item = items[position] as GroupMemberSectionItem.MemberItem
                ChatManagerProvider.getInstance()
                // the IM SDK's user id that stands for "@all members"
                val atAll = item.member.userId == "__kImSDK_MesssageAtALL__"
                val nickname = if (atAll) LocalizedStrings.getString(2131951738) else item.member.nickname

                (holder.binding.fourth as AppCompatTextView).text = nickname
                val avatar = holder.binding.second as RoundedImageView
                val root = holder.binding.first as FrameLayout

                if (atAll) {
                    avatar.setImageResource(2131231129)
                } else {
                    ImageLoader.loadUrl(
                        root.context,
                        AvatarUtils.formatUrl(item.member.faceUrl),
                        avatar
                    )
                }

                (holder.binding.third as SuperTextView).visibility =
                    if (item.member.userId == holder.ownerId) View.VISIBLE else View.INVISIBLE

                // A new listener is made on each bind so it captures this row's item and shown
                // name; the badge above uses INVISIBLE, which keeps its space in the layout for
                // non-owners.
                root.setOnClickListener(MemberClickListener(holder, item, atAll, nickname))

            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Header rows need only their title view, while member rows need avatar, owner badge and name.
     * A missing view stops creation with a NullPointerException naming its resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(2131558742, parent, false)
            val titleView = ViewBinder.findChildView(view, 2131363044) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(2131363044)))
            FrameContainerHolder(TaggedHandler(23, view as FrameLayout, titleView, false))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(2131558743, parent, false)
            // id reported when a required child view is missing
            var missingId = 2131362524
            // missingId is moved forward before each lookup, so a failed lookup still reports the
            // view that was not found.
            val avatarView = ViewBinder.findChildView(view, 2131362524) as RoundedImageView?
            if (avatarView != null) {
                missingId = 2131362599
                val ownerBadge = ViewBinder.findChildView(view, 2131362599) as SuperTextView?
                if (ownerBadge != null) {
                    missingId = 2131363044
                    val nameView = ViewBinder.findChildView(view, 2131363044) as AppCompatTextView?
                    if (nameView != null) {
                        return MemberViewHolder(
                            ItemBinding(view as FrameLayout, avatarView, ownerBadge, nameView, 20),
                            ownerId, onItemClick)
                    }
                }
            }
            // Reached only when one of the three lookups returned null.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        }
    }
}
