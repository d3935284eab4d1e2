package bindings

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/**
 * View binding of layout/activity_group_manage (the private chat's user info screen: avatar,
 * name, follower count, mute and pin rows, four option rows), built by
 * PrivateChatUserInfoActivity from the views it looks up, in this order.
 */
class ManagerGroupBinding(
    private val rootView: FrameLayout,
    @JvmField val muteIcon: AppCompatImageView,
    @JvmField val firstOption: LinearLayoutCompat,
    @JvmField val secondOption: LinearLayoutCompat,
    @JvmField val thirdOption: LinearLayoutCompat,
    @JvmField val pinIcon: AppCompatImageView,
    @JvmField val avatarImage: RoundedImageView,
    @JvmField val profileEntry: AppCompatImageView,
    @JvmField val fourthOption: AppCompatImageView,
    @JvmField val fansText: AppCompatTextView,
    @JvmField val nameText: EmojiTextView,
    @JvmField val muteText: AppCompatTextView,
    @JvmField val pinText: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView
}
