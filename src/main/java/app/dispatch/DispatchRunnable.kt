package app.dispatch

import com.google.common.util.concurrent.ListenableFuture
import app.media.LocalizedStrings
import app.media.TextUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrolix.main.R
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.activity.LoginVerifyCodeInputActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
import android.graphics.Color

class DispatchRunnable(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
) : Runnable {


	override fun run() {
		when (kind) {
			3 -> {
				val self = target as ListenableFuture<*>
				self.cancel(true)
			}

			10 -> {
				val self = target as CreatePostActivity
				val _uptime = self.player.currentPosition
				val endAt = self.player.duration
				// When the duration equals this sentinel, the text update is skipped. The
				// reposting still happens every second either way.
				if (endAt != -9223372036854775807L) {
					self.videoDurationView.setText(TextUtil.formatDuration(endAt - _uptime))
				}
				self.mainHandler.postDelayed(this, 1000L)
			}

			11 -> {
				val self = target as LoginVerifyCodeInputActivity
				// The count is clamped at 0, so a tick that runs after the countdown has finished
				// still re-enables the button.
				self.countdownSeconds--
				if (self.countdownSeconds < 0) self.countdownSeconds = 0
				if (self.countdownSeconds > 0) {
					if (self.resendView != null) self.resendView.setText(LocalizedStrings.getString(R.string.sent) + "（" + self.countdownSeconds + "s）")
					// The next tick is scheduled from the previous planned time rather than from
					// now, so delays do not build up. For example, ticks planned at T, T+1000 and
					// T+2000 stay on those times even if one tick runs late.
					self.countdownEndTime += 1000
					val nextTime = self.countdownEndTime
					// This reposts countdownTask, not this runnable, so the task object stored on
					// the activity is the one that gets rescheduled.
					self.handler.postAtTime(self.countdownTask, nextTime)
				} else {
					if (self.resendView != null) {
						self.resendView.setText(R.string.sent)
						self.resendView.setEnabled(true)
					}
				}
			}

			12 -> {
				val self = target as LinearLayoutManager
				self.scrollToPositionWithOffset(1, 0)
			}

			13 -> {
				val self = target as UserLoginActivity
				self.pendingResult--
				if (self.pendingResult < 0) self.pendingResult = 0
				if (self.pendingResult > 0) {
					self.binding.codeButton.setTextColor(Color.parseColor("#80626577"))
					self.binding.codeButton.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.pendingResult + "s)")
					self.lastTime += 1000
					val nextTime = self.lastTime
					self.mainHandler.postAtTime(this, nextTime)
				} else {
					self.binding.codeButton.setTextColor(Color.parseColor("#FF786EFF"))
					self.binding.codeButton.setText(R.string.get_verify_code_new)
					self.binding.codeButton.setEnabled(true)
				}
			}

			14 -> {
				val self = target as UserRegisterActivity
				self.countdown--
				if (self.countdown < 0) self.countdown = 0
				if (self.countdown > 0) {
					self.binding.btnSendCode.setTextColor(Color.parseColor("#80626577"))
					self.binding.btnSendCode.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.countdown + "s)")
					self.lastClickTime += 1000
					val nextTime = self.lastClickTime
					self.handler.postAtTime(this, nextTime)
				} else {
					self.binding.btnSendCode.setTextColor(Color.parseColor("#FF786EFF"))
					self.binding.btnSendCode.setText(R.string.get_verify_code_new)
					self.binding.btnSendCode.setEnabled(true)
				}
			}

			15 -> {
				val self = target as WalletBindEmailAndLoginActivity
				self.countdown--
				if (self.countdown < 0) self.countdown = 0
				if (self.countdown > 0) {
					self.binding.getCodeButton.setTextColor(Color.parseColor("#80626577"))
					self.binding.getCodeButton.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.countdown + "s)")
					self.lastSubmitTime += 1000
					val nextTime = self.lastSubmitTime
					self.handler.postAtTime(this, nextTime)
				} else {
					self.binding.getCodeButton.setTextColor(Color.parseColor("#FF786EFF"))
					self.binding.getCodeButton.setText(R.string.get_verify_code_new)
					self.binding.getCodeButton.setEnabled(true)
				}
			}

			16 -> {
				val self = target as WalletBindPhoneAndLoginActivity
				self.retryCount--
				if (self.retryCount < 0) self.retryCount = 0
				if (self.retryCount > 0) {
					self.binding.getCodeButton.setTextColor(Color.parseColor("#80626577"))
					self.binding.getCodeButton.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.retryCount + "s)")
					self.lastActionTime += 1000
					val nextTime = self.lastActionTime
					self.mainHandler.postAtTime(this, nextTime)
				} else {
					self.binding.getCodeButton.setTextColor(Color.parseColor("#FF786EFF"))
					self.binding.getCodeButton.setText(R.string.get_verify_code_new)
					self.binding.getCodeButton.setEnabled(true)
				}
			}

			26 -> {
				throw NullPointerException()
			}

			else -> {}
		}
	}
}
