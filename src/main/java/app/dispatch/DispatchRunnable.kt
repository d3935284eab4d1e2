package app.dispatch

/* left out: merged library internals, see README ("What is still left out")
import app.sync.LockHolder
import app.executor.CancelableRemoval
import app.executor.SequentialExecutor
import app.holder.ReferenceHolder
import app.ipc.MessengerConnection
import app.text.SelectionRestorer
import app.tracking.TrackedReference
import app.scheduling.ScheduledTask
import app.scheduling.TaskScheduler
import app.recycler.AnimatorHolder
import app.recycler.EdgeAutoScroller
import app.recycler.ViewLayoutHelper
import app.connection.ConnectionHost
import app.connection.ConnectionManager
import app.extract.ReleasableSource
import app.request.RequestHandle
import app.call.CancellableRequest
import app.rpc.ResponseTask
import app.api.ApiClient
import app.provider.ViewModelProviderImpl
import app.loader.ChunkedLoader
import app.loader.ChunkItem
*/
import app.concurrent.ListenableFuture
import app.media.LocalizedStrings
import app.media.TextUtil
/* left out: merged library internals, see README ("What is still left out")
import app.view.anim.ViewCompat
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.C_2
*/
import androidx.recyclerview.widget.LinearLayoutManager
/* left out: merged library internals, see README ("What is still left out")
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.c_2
import com.github.piasy.biv.view.BigImageView
import com.google.android.gms.internal.measurement.e2_2
import com.google.android.material.navigation.NavigationBarItemView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.q_2
*/
import com.obrolix.main.R
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.activity.LoginVerifyCodeInputActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
/* left out: merged library internals, see README ("What is still left out")
import com.scwang.smart.refresh.layout.SmartRefreshLayout
*/
import android.graphics.Color
/* left out: merged library internals, see README ("What is still left out")
import android.graphics.Rect
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.util.Log
import android.view.View
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
*/

class DispatchRunnable(
	@JvmField val kind: Int,
	@JvmField val target: Any?,
) : Runnable {

	/* left out: merged library internals, see README ("What is still left out")
	constructor(host: ConnectionHost?, lock: LockHolder?) : this(26, lock)

	constructor(itemView: NavigationBarItemView?, index: Int) : this(9, itemView)

	/** Runs the queued runnables of the sequential executor until the queue is empty. */
	fun drainQueue() {
		val self = target as SequentialExecutor
		// True only after this call has moved the executor into state 4; from then on, later
		// passes through the loop skip the start check.
		var beganByUs = false
		var interrupted = false
		try {
			while (true) {
				val r: Runnable
				synchronized(self.queue) {
					if (!beganByUs) {
						// State 4 means another drain is already running, so this call returns and
						// leaves the queue to that drain.
						if (self.state == 4) return
						// This counts each drain that takes over the queue. A drain that returns
						// at the state-4 check is not counted.
						self.runCount = self.runCount + 1L
						self.state = 4
						beganByUs = true
					}
					// The poll and the reset to state 1 on an empty queue happen under the same
					// lock. A runnable added at the same moment either gets picked up by this
					// drain or finds state 1 and can start a new drain.
					val polled = self.queue.poll() as Runnable?
					if (polled == null) {
						self.state = 1
						return
					}
					r = polled
				}
				// The interrupt flag is cleared before each task, so a stale interrupt does not
				// reach the next runnable. The flag is put back in the finally block.
				interrupted = interrupted or Thread.interrupted()
				try {
					// The runnable runs outside the queue lock, so it can add more work without
					// deadlocking.
					r.run()
				} catch (t: RuntimeException) {
					// A RuntimeException is logged and draining goes on. An Error is not caught
					// here.
					e2_2.u("SequentialExecutor", "Exception while executing runnable $r", t)
				}
			}
		} finally {
			if (interrupted) {
				// This puts back any interrupt seen while draining, so the caller's thread still
				// sees it.
				Thread.currentThread().interrupt()
			}
		}
	}
	*/

	override fun run() {
		when (kind) {
			/* left out: merged library internals, see README ("What is still left out")
			0 -> {
				val self = target as ConfigurableSheetFragment
				(self.imageView as BigImageView).clearThumbnailAndProgressIndicator()
			}

			1 -> {
				val self = target as ViewModelProviderImpl
				val removal = self.removalTask
				val delegate = removal as CancelableRemoval
				// getAndSet(null) lets only one caller see the non-null value, so the callbacks
				// are removed once even if this runs twice.
				if (delegate.pendingRef.getAndSet(null) != null) {
					(self.handler as Handler).removeCallbacks(delegate)
				}
			}

			2 -> {
				try {
					drainQueue()
				} catch (e: Error) {
					val self = target as SequentialExecutor
					synchronized(self.queue) {
						self.state = 1
					}
					throw e
				}
			}
			*/
			3 -> {
				val self = target as ListenableFuture
				self.cancel(true)
			/* left out: merged library internals, see README ("What is still left out")
			}

			4 -> {
				val self = target as ReferenceHolder
				self.value = null
				self.key = null
			}

			5 -> {
				val connection = target as MessengerConnection
				val client = connection.service
				val messengerBinder: IBinder = (connection.channel.messenger as Messenger).binder
				client.connections.remove(messengerBinder)
			}

			6 -> {
				val self = target as MotionLayout
				val helper = self.C
				helper.a()
			}

			7 -> {
				val self = target as SelectionRestorer
				val position = self.selection
				// A saved selection of -1, or one longer than the current text, would be out of
				// range. In those cases the cursor goes to the end of the text instead.
				if (position != -1 && position <= self.editText.getText().length) {
					self.editText.setSelection(self.selection)
				} else {
					self.editText.setSelection(self.editText.getText().length)
				}
				self.pending = false
			}

			8 -> {
				val self = target as ChunkedLoader
				val chunks: Array<ChunkItem> = self.chunks
				for (chunk in chunks) {
					chunk.reset(true)
					val pending = chunk.resource
					if (pending != null) {
						pending.release(chunk.listener)
						chunk.resource = null
						chunk.resourceFormat = null
					}
				}
				val holder = self.sourceHolder
				val image = holder.source as ReleasableSource?
				if (image != null) {
					image.release()
					holder.source = null
				}
				holder.input = null
			}

			9 -> {
				val stateSet = NavigationBarItemView.q
				val self = target as NavigationBarItemView
			*/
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

			/* left out: merged library internals, see README ("What is still left out")
			17 -> {
				val self = target as q_2
				while (true) {
					try {
						// remove() blocks until a tracked reference is enqueued. Each reference
						// found this way is handed to g.
						val ref = (self.d as ReferenceQueue<*>).remove() as TrackedReference
						self.g(ref)
					} catch (e: InterruptedException) {
						Thread.currentThread().interrupt()
					}
				}
			}

			18 -> {
				val self = target as ResponseTask
				val err = IOException("TIMEOUT")
				if (self.tryFail(err)) {
					Log.w("Rpc", "No response")
				}
			}

			19 -> {
				val self = target as SmartRefreshLayout
				val _listener = self.M1
				if (_listener != null) {
					_listener.handleRefresh(self)
				} else if (self.N1 == null) {
					// This runs only when neither listener field is set, so the layout finishes on
					// its own after 2000 ms.
					self.o(2000, true, false)
				}
			}

			20 -> {
				val self = target as TaskScheduler
				while (true) {
					// awaitNextTask runs under the scheduler's monitor. A null result ends this
					// worker loop.
					val executorTask: ScheduledTask? = synchronized(self) {
						self.awaitNextTask()
					}
					if (executorTask == null) break
					val group = executorTask.group
					val loggingEnabled = TaskScheduler.logger.isLoggable(Level.FINE)
					val perfStart = if (loggingEnabled) {
						val _clazz = group.scheduler.backend
						val start = System.nanoTime()
						c_2.T(executorTask, group, "starting")
						start
					} else {
						-1L
					}
					// This stays true if runTask throws. The finally block then hands this
					// runnable back to the executor, so the loop's remaining tasks keep being
					// served before the exception propagates.
					var taskCompletedWithException = true
					try {
						TaskScheduler.runTask(self, executorTask)
						taskCompletedWithException = false
					} finally {
						if (taskCompletedWithException) {
							try {
								(self.backend.executor as ThreadPoolExecutor).execute(this)
							} finally {
								if (loggingEnabled) {
									val _clazz = group.scheduler.backend
									c_2.T(
										executorTask,
										group,
										"failed a run in " + c_2.a0(System.nanoTime() - perfStart)
									)
								}
							}
						}
					}
					if (loggingEnabled) {
						val _clazz = group.scheduler.backend
						c_2.T(
							executorTask,
							group,
							"finished run in " + c_2.a0(System.nanoTime() - perfStart)
						)
					}
				}
			}

			21 -> {
				val self = target as AnimatorHolder
				val animState = self.animationState
				val animator = self.animator
				// State 1 cancels the running animator first. State 2 goes straight on to the
				// fade-out. Any other state leaves everything as it is.
				if (animState == 1) {
					animator.cancel()
				} else if (animState != 2) {
					return
				}
				self.animationState = 3
				val liveVal = animator.getAnimatedValue() as Float
				// The fade starts from the current animated value, so there is no visible jump.
				// For example, 0.6 animates down to 0 over 500 ms.
				animator.setFloatValues(liveVal, 0.0f)
				animator.setDuration(500)
				animator.start()
			}

			22 -> {
				val self = target as EdgeAutoScroller
				val anchorHolder = self.selected ?: return
				val elapsedMs = System.currentTimeMillis()
				val prevMs = self.scrollStartTime
				// Long.MIN_VALUE marks that no scroll is in progress, so the first tick passes 0
				// ms as elapsed time.
				val deltaMs = if (prevMs == Long.MIN_VALUE) 0L else elapsedMs - prevMs
				val rawLayoutManager = self.recyclerView.getLayoutManager()
				val layoutMgr = rawLayoutManager as ViewLayoutHelper
				val viewRect = self.tmpRect ?: Rect().also { self.tmpRect = it }
				layoutMgr.calculateInsets(viewRect, anchorHolder.view)
				val anchorView = anchorHolder.view
				val scrollX = run {
					if (!layoutMgr.scrollsHorizontally()) return@run 0
					var dx = (self.startX + self.offsetX).toInt() - viewRect.left - self.recyclerView.getPaddingLeft()
					// Horizontal scroll happens only when the dragged view goes past the left
					// padded edge while moving left, or past the right padded edge while moving
					// right. Otherwise the value is 0.
					if (!(self.offsetX < 0.0f) || dx >= 0) {
						if (self.offsetX > 0.0f) {
							val pos = (self.startX + self.offsetX).toInt()
							dx = pos + anchorView.getWidth() + viewRect.right - (self.recyclerView.getWidth() - self.recyclerView.getPaddingRight())
							if (dx <= 0) dx = 0
						} else {
							dx = 0
						}
					}
					dx
				}
				val scrollY = run {
					if (!layoutMgr.scrollsVertically()) return@run 0
					var dy = (self.startY + self.offsetY).toInt() - viewRect.top - self.recyclerView.getPaddingTop()
					// The vertical check follows the same rules, using the top and bottom padded
					// edges.
					if (!(self.offsetY < 0.0f) || dy >= 0) {
						if (self.offsetY > 0.0f) {
							val pos = (self.startY + self.offsetY).toInt()
							dy = pos + anchorView.getHeight() + viewRect.bottom - (self.recyclerView.getHeight() - self.recyclerView.getPaddingBottom())
							if (dy <= 0) dy = 0
						} else {
							dy = 0
						}
					}
					dy
				}
				val scrollX2 = if (scrollX != 0) self.callback.interpolateScroll(self.recyclerView, anchorView.getWidth(), scrollX, deltaMs) else 0
				val scrollY2 = if (scrollY != 0) self.callback.interpolateScroll(self.recyclerView, anchorView.getHeight(), scrollY, deltaMs) else 0
				if (scrollX2 != 0 || scrollY2 != 0) {
					// The start time is recorded on the first tick that actually scrolls, so later
					// ticks measure how long the edge scroll has lasted.
					if (self.scrollStartTime == Long.MIN_VALUE) self.scrollStartTime = elapsedMs
					self.recyclerView.scrollBy(scrollX2, scrollY2)
					val current = self.selected
					if (current != null) self.onHolderMoved(current)
					// The scrollRunnable callbacks are removed before reposting this runnable, so
					// only one pending tick runs per frame.
					self.recyclerView.removeCallbacks(self.scrollRunnable)
					ViewCompat.viewMap
					self.recyclerView.postOnAnimation(this)
				} else {
					// When no scroll is needed, the start time is reset, so the next edge scroll
					// starts with 0 ms elapsed.
					self.scrollStartTime = Long.MIN_VALUE
				}
			}

			23 -> {
				val self = target as StaggeredGridLayoutManager
				self.K0()
			}

			24 -> {
				val self = target as ConnectionManager
				self.handleCallback()
			}

			25 -> {
				val self = target as ApiClient
				val client = (self.manager as ConnectionManager).client
				client.disconnect("${client.javaClass.name} disconnecting because it was signed out.")
			}
			*/
			26 -> {
				throw NullPointerException()
			}

			/* left out: merged library internals, see README ("What is still left out")
			27 -> {
				val self = target as RequestHandle
				val request = self.requestRef?.get() as CancellableRequest?
				request?.cancel()
			}

			28 -> {
				val self = target as TextInputLayout
				val eyeRef: View = self.c.g
				eyeRef.performClick()
				eyeRef.jumpDrawablesToCurrentState()
			}

			else -> {
				val self = target as C_2
				val pendingValue: Any?
				synchronized(self.a) {
					// The value is swapped with k under the lock, so each stored value is handed
					// to i at most once. i runs outside the lock.
					pendingValue = self.f
					self.f = C_2.k
				}
				self.i(pendingValue)
			}
			*/
			else -> {}
		}
	}
}

// The player position and length the duration ticker (kind 10) reads.
private fun com.google.android.exoplayer2.Player.currentPosition(): Long = currentPosition
private fun com.google.android.exoplayer2.Player.duration(): Long = duration

// The renamed LinearLayoutManager call of kind 12: scroll to a position with an offset.
private fun LinearLayoutManager.j1(position: Int, offset: Int) = scrollToPositionWithOffset(position, offset)
