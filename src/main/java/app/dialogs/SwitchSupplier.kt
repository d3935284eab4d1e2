package app.dialogs

import app.account.AccountManager
import app.media.AppUtils
import app.media.DensityUtils
import com.garrevex.phonelive.R

/**
 * Small steps of the chat screens, by kind:
 * 3, 13 a conversation could not be fetched: nothing to show, the screen keeps what it has;
 * 9 joining a group through an invitation failed; 10, 14, 19 pinning a chat failed; 18 saving an
 * image failed: a toast says so; 17 the image was saved: a toast says so;
 * 6 the most members a group invitation may add (5 for a limited account);
 * 11 the default height of the input panel, 12 the default bottom padding, in pixels.
 */
class SwitchSupplier(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            6 -> if (AccountManager.isLimitedAccount()) 5L
            else AccountManager.getInstance().getConfig().maxGroupMemberInviteCount
            9 -> AppUtils.showToastById(R.string.chat_join_group_failed)
            10, 14, 19 -> AppUtils.showToastById(R.string.chat_operation_failed)
            11 -> DensityUtils.dipToPxInt(260)
            12 -> 0
            17 -> AppUtils.showToastById(R.string.chat_image_saved)
            18 -> AppUtils.showToastById(R.string.save_fail)
            else -> Unit
        }
    }
}
