package app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.feed2.BackgroundPostFragment
import app.media.LocalizedStrings
import com.obrolix.main.activity.BindInviterActivity
import com.obrolix.main.activity.LoginVerifyCodeInputActivity
import com.obrolix.main.activity.ResetPwdActivity
import com.obrolix.main.activity.SetEmailActivity
import com.obrolix.main.activity.SetPhoneActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
import com.obrolix.main.views.BackgroundPostBanner

/**
 * One Runnable class for small posted steps; [kind] picks the step and [target] is the screen it
 * works on. Kinds 7, 8, 14, 15 and 18 (the topic sheet) put the focus in an input and open the keyboard; kinds 10, 11 and
 * 12 are the one-second ticks of a verification-code resend countdown. Kind 28 hides the publish
 * banner again after it showed success; kind 29 lets the home feed grid re-lay out its spans when
 * the page comes back.
 */
class RunnableHelper(private val kind: Int, private val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            7 -> showKeyboard((target as BindInviterActivity).binding.etContent)
            8 -> showKeyboard((target as LoginVerifyCodeInputActivity).codeInput)
            10 -> {
                val activity = target as ResetPwdActivity
                activity.countdownSeconds--
                val text = activity.sendCodeText
                if (activity.countdownSeconds > 0) {
                    text?.text = activity.countdownSeconds.toString() + "s"
                    activity.nextTickTime += 1000L
                    activity.countdownHandler?.postAtTime(this, activity.nextTickTime)
                } else {
                    // The countdown is over: the text asks for a new code again.
                    text?.setTextColor(activity.colorPrimary)
                    text?.text = LocalizedStrings.getString(CODE_TEXT)
                }
            }
            11 -> {
                val activity = target as SetEmailActivity
                activity.countdown--
                val button = activity.codeButton
                if (activity.countdown > 0) {
                    button?.text = LocalizedStrings.getString(CODE_TEXT) + "(" + activity.countdown + "s)"
                    activity.nextTick += 1000L
                    activity.handler?.postAtTime(this, activity.nextTick)
                } else {
                    button?.setTextColor(activity.codeButtonColor)
                    button?.text = LocalizedStrings.getString(CODE_TEXT)
                    button?.isEnabled = true
                }
            }
            12 -> {
                val activity = target as SetPhoneActivity
                activity.countdown--
                val button = activity.codeButton
                if (activity.countdown > 0) {
                    button?.text = LocalizedStrings.getString(CODE_TEXT) + "(" + activity.countdown + "s)"
                    activity.nextTick += 1000L
                    activity.handler?.postAtTime(this, activity.nextTick)
                } else {
                    button?.setTextColor(activity.codeButtonColor)
                    button?.text = LocalizedStrings.getString(CODE_TEXT)
                    button?.isEnabled = true
                }
            }
            14 -> showKeyboard((target as WalletBindEmailAndLoginActivity).binding.code)
            15 -> showKeyboard((target as WalletBindPhoneAndLoginActivity).binding.etCode)
            18 -> showKeyboard((target as app.dynamic.dialog.TopicListFragment).binding.edit)
            // The comment sheet's window keeps the host's full screen when it gets the focus back.
            19 -> (target as app.dynamic.dialog.PostCommentDialogFragment).dialog?.window?.let { window ->
                val controller = androidx.core.view.WindowInsetsControllerCompat(window, window.decorView)
                controller.systemBarsBehavior = androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            }
            28 -> {
                val banner = target as BackgroundPostBanner
                banner.state = BackgroundPostBanner.STATE_IDLE
                banner.updateStatusView()
            }
            29 -> (target as BackgroundPostFragment).layoutManager?.invalidateSpanAssignments()
        }
    }

    private fun showKeyboard(input: View) {
        input.requestFocus()
        val imm = input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        /** The "get code" text of the resend buttons. */
        private const val CODE_TEXT = 2131952428
    }
}
