package databinding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.view.GroupHeaderView
import com.garrevex.phonelive.view.GroupMemberPanel

/**
 * View binding of layout/activity_manager_group (the group settings screen), built by
 * ManagerGroupActivity from the views it looks up, in this order.
 */
class ManagerGroupBinding(
    private val rootView: FrameLayout,
    @JvmField val muteRow: LinearLayoutCompat,
    @JvmField val clearHistoryRow: FrameLayout,
    @JvmField val muteIcon: AppCompatImageView,
    @JvmField val quitButton: AppCompatTextView,
    @JvmField val manageButton: AppCompatTextView,
    @JvmField val pinIcon: AppCompatImageView,
    @JvmField val reportRow: FrameLayout,
    @JvmField val groupHeader: GroupHeaderView,
    @JvmField val memberPanel: GroupMemberPanel,
    @JvmField val disbandButton: AppCompatImageView,
    @JvmField val groupName: EmojiTextView,
    @JvmField val tvReport: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    /** [pinIcon] under the name the pin callback uses. */
    val ivPin: AppCompatImageView get() = pinIcon

    /** [groupName] under the name the group-name edit click reads. */
    val tvGroupName: EmojiTextView get() = groupName

    /** The group's name text as ManagerGroupClickListener kind 5 reads it (the value the name editor opens with). */
    val tvGroupNickname: EmojiTextView get() = groupName
}
