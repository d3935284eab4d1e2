package app.dispatch

import app.concurrent.ListenableFuture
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
				val self = target as ListenableFuture
				self.cancel(true)
			}

			10 -> {
				val self = target as CreatePostActivity
				val _uptime = self.player.currentPosition()
				val endAt = self.player.duration()
				// When the duration equals this sentinel, the text update is skipped. The
				// reposting still happens every second either way.
				if (endAt != -9223372036854775807L) {
					self.durationText.setText(TextUtil.formatDuration(endAt - _uptime))
				}
				self.handler.postDelayed(this, 1000L)
			}

			11 -> {
				val self = target as LoginVerifyCodeInputActivity
				// The count is clamped at 0, so a tick that runs after the countdown has finished
				// still re-enables the button.
				self.countdown--
				if (self.countdown < 0) self.countdown = 0
				if (self.countdown > 0) {
					if (self.codeButton != null) self.codeButton.setText(LocalizedStrings.getString(R.string.sent) + "（" + self.countdown + "s）")
					// The next tick is scheduled from the previous planned time rather than from
					// now, so delays do not build up. For example, ticks planned at T, T+1000 and
					// T+2000 stay on those times even if one tick runs late.
					self.nextTickTime += 1000
					val nextTime = self.nextTickTime
					// This reposts countdownTask, not this runnable, so the task object stored on
					// the activity is the one that gets rescheduled.
					self.handler.postAtTime(self.countdownTask, nextTime)
				} else {
					if (self.codeButton != null) {
						self.codeButton.setText(R.string.sent)
						self.codeButton.setEnabled(true)
					}
				}
			}

			12 -> {
				val self = target as LinearLayoutManager
				self.j1(1, 0)
			}

			13 -> {
				val self = target as UserLoginActivity
				self.countdown--
				if (self.countdown < 0) self.countdown = 0
				if (self.countdown > 0) {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#80626577"))
					self.getBinding().codeButton.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.countdown + "s)")
					self.nextTickTime += 1000
					val nextTime = self.nextTickTime
					self.handler.postAtTime(this, nextTime)
				} else {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#FF786EFF"))
					self.getBinding().codeButton.setText(R.string.get_verify_code_new)
					self.getBinding().codeButton.setEnabled(true)
				}
			}

			14 -> {
				val self = target as UserRegisterActivity
				self.pendingRequestCode--
				if (self.pendingRequestCode < 0) self.pendingRequestCode = 0
				if (self.pendingRequestCode > 0) {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#80626577"))
					self.getBinding().codeButton.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.pendingRequestCode + "s)")
					self.lastClickTime += 1000
					val nextTime = self.lastClickTime
					self.handler.postAtTime(this, nextTime)
				} else {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#FF786EFF"))
					self.getBinding().codeButton.setText(R.string.get_verify_code_new)
					self.getBinding().codeButton.setEnabled(true)
				}
			}

			15 -> {
				val self = target as WalletBindEmailAndLoginActivity
				self.loginType--
				if (self.loginType < 0) self.loginType = 0
				if (self.loginType > 0) {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#80626577"))
					self.getBinding().codeButton.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.loginType + "s)")
					self.lastSubmitTime += 1000
					val nextTime = self.lastSubmitTime
					self.handler.postAtTime(this, nextTime)
				} else {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#FF786EFF"))
					self.getBinding().codeButton.setText(R.string.get_verify_code_new)
					self.getBinding().codeButton.setEnabled(true)
				}
			}

			16 -> {
				val self = target as WalletBindPhoneAndLoginActivity
				self.retryCount--
				if (self.retryCount < 0) self.retryCount = 0
				if (self.retryCount > 0) {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#80626577"))
					self.getBinding().codeButton.setText(LocalizedStrings.getString(R.string.sent) + "(" + self.retryCount + "s)")
					self.lastActionTime += 1000
					val nextTime = self.lastActionTime
					self.mainHandler.postAtTime(this, nextTime)
				} else {
					self.getBinding().codeButton.setTextColor(Color.parseColor("#FF786EFF"))
					self.getBinding().codeButton.setText(R.string.get_verify_code_new)
					self.getBinding().codeButton.setEnabled(true)
				}
			}

			26 -> {
				throw NullPointerException()
			}

			else -> {}
		}
	}
}

// The player position and length the duration ticker (kind 10) reads.
private fun com.google.android.exoplayer2.Player.currentPosition(): Long = currentPosition
private fun com.google.android.exoplayer2.Player.duration(): Long = duration

// The renamed LinearLayoutManager call of kind 12: scroll to a position with an offset.
private fun LinearLayoutManager.j1(position: Int, offset: Int) = scrollToPositionWithOffset(position, offset)
