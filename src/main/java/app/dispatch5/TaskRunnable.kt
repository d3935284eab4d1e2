package app.dispatch5

import android.graphics.SurfaceTexture
import android.graphics.drawable.Drawable
/* left out: merged library internals, see README ("What is still left out")
import android.hardware.camera2.TotalCaptureResult
import android.media.AudioTrack
*/
import android.view.Surface
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
/* left out: merged library internals, see README ("What is still left out")
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ImageDownload
*/
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.TextMsgExt
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity
import com.garrevex.phonelive.http.ImHttpHelper
import com.garrevex.phonelive.tool.ChatStorage
import com.garrevex.phonelive.tool.MentionListType
/* left out: merged library internals, see README ("What is still left out")
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.TTVideoEngineImpl
import com.ss.ttvideoengine.fetcher.SubInfoFetcher
import com.ss.ttvideoengine.SubDesInfoModelProvider
*/
import app.account.AccountManager
/* left out: merged library internals, see README ("What is still left out")
import app.analytics.AnalyticsEventAction
import app.audio.AudioOutput
import app.callbacks.RequestTask
import app.callbacks.TaskRequest
import app.camera.CameraStateProbe
import app.camera.CaptureSession
import app.camera.ResultCallback
import app.camera.ResultListenerHub
import app.camerafuture.RequestResolver
import app.cameracore.SessionCallback
import app.cameracore.SessionConfigError
import app.cameracore.SessionErrorListener
*/
import databinding.TextHolderView
import app.chat.binding.ViewBinderX
import app.chat.binding.ViewBinderY
import app.chat.binding.VoiceHolderView
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.TextBubbleHolder
import app.chat.holder.VoiceMsgViewHolder
import app.chat2.BaseChatActivity
import app.chatflow.DeferredAction
/* left out: merged library internals, see README ("What is still left out")
import app.common.SerialTaskQueue
import app.common.TaskHost
import app.completion.Callback
import app.concurrent.ReleaseSignal
import app.decoding.DecoderStats
import app.drm.SessionReservation
*/
import binding.ButtonItemBinding
import app.engine.DiskCacheStrategy
/* left out: merged library internals, see README ("What is still left out")
import app.executors.CameraExecutors
import app.futures.FutureUtils
*/
import app.chat3.ChatManager
import app.im.ChatManagerProvider2
import app.json.JsonUtil
import app.load.DecodeFormat
import app.media.LocalizedStrings
/* left out: merged library internals, see README ("What is still left out")
import app.mediasource.SourcePeriodId
import app.playerutil.Checks
import app.playerutil.PlayerLog
*/
import app.postfeed.GuessLikePostSource
/* left out: merged library internals, see README ("What is still left out")
import app.rendering.RendererEventDispatcher
import app.tasks.CompletionSource
*/

/**
 * Runnable that performs one of several deferred actions, selected by [type],
 * on [target] with [payload].
 */
class TaskRunnable(val type: Int, val target: Any?, val payload: Any?) : Runnable {

  override fun run() {
    when (type) {
      /* left out: merged library internals, see README ("What is still left out")
      0 -> {
        val player = target as PlayerInstance
        val info = payload as ChannelParams
        player.pendingOperationAcks -= info.operationAcks
        if (info.positionDiscontinuity) {
          player.pendingDiscontinuityReason = info.discontinuityReason
          player.pendingDiscontinuity = true
        }
        if (info.hasPlayWhenReadyChangeReason) {
          player.pendingPlayWhenReadyChangeReason = info.playWhenReadyChangeReason
        }
        // Timeline and discontinuity state is applied only once every pending operation has been
        // acknowledged; partial acknowledgements only accumulate the discontinuity and
        // play-when-ready reasons.
        if (player.pendingOperationAcks == 0) {
          val timeline = info.playbackInfo.timeline
          // Moving from a non-empty to an empty timeline drops the masked seek position, so no
          // stale window index survives into the empty playlist.
          if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
            player.maskingWindowIndex = -1
            player.maskingWindowPositionMs = 0L
          }
          if (!timeline.isEmpty()) {
            val list = java.util.Arrays.asList(*(timeline as PlaylistSnapshot).timelines)
            // Each child timeline pairs with a media source holder by index, so the counts must
            // match before they are assigned.
            Checks.checkState(list.size == player.mediaSourceHolders.size)
            for (i in list.indices) {
              player.mediaSourceHolders[i].timeline = list[i]
            }
          }
          val positionDiscontinuity: Boolean
          val positionDiscontinuityUs: Long
          if (player.pendingDiscontinuity) {
            // A pending discontinuity is reported only if the period or the start position
            // actually changed; an identical period and position collapse it to no discontinuity.
            positionDiscontinuity = !(info.playbackInfo.periodId == player.playbackInfo.periodId &&
                info.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs)
            positionDiscontinuityUs = if (positionDiscontinuity) {
              // For a content period the start position is period-relative, so the period's offset
              // in its window is added; for example, 2,000,000 plus an offset of 500,000 gives
              // 2,500,000 window microseconds. Ads and empty timelines keep the raw value.
              if (!timeline.isEmpty() && !info.playbackInfo.periodId.isAd()) {
                val mediaPeriodInfo = info.playbackInfo
                val startPositionUs = mediaPeriodInfo.discontinuityStartPositionUs
                val period = player.period
                timeline.getPeriodByUid(mediaPeriodInfo.periodId.uid, period)
                startPositionUs + period.positionInWindowUs
              } else {
                info.playbackInfo.discontinuityStartPositionUs
              }
            } else {
              -9223372036854775807L
            }
          } else {
            positionDiscontinuity = false
            positionDiscontinuityUs = -9223372036854775807L
          }
          // Cleared before the update so a nested callback cannot report the same discontinuity
          // twice.
          player.pendingDiscontinuity = false
          player.updatePlaybackInfo(info.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason,
              positionDiscontinuity, player.pendingDiscontinuityReason, positionDiscontinuityUs, -1, false)
        }
        return
      }
      1 -> {
        val message = payload as QueuedMessage
        try {
          // Empty synchronized block acts as a memory barrier so fields written on the posting
          // thread are visible here.
          synchronized(message) {}
          try {
            message.target.handleMessage(message.type, message.payload)
          } finally {
            // Marked as processed even when the handler throws, so a waiter on this message is
            // always released.
            message.markAsProcessed(true)
          }
        } catch (e: PlayerException) {
          PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
          // The checked player error is rethrown unchecked, so it propagates out of run() instead
          // of being lost.
          throw RuntimeException(e)
        }
      }
      2 -> {
        val dispatcher = target as RendererEventDispatcher
        val counters = payload as DecoderStats
        // Empty synchronized block makes the counters' latest writes visible before the event is
        // sent.
        synchronized(counters) {}
        val listener = dispatcher.listener
        val collector = listener.player.analyticsCollector
        collector.sendEvent(
            collector.eventTimeFor(collector.periodTracker.playingPeriod as SourcePeriodId?),
            1013, AnalyticsEventAction(7))
      }
      3 -> {
        val audioTrack = target as AudioTrack
        val thread = payload as ReleaseSignal
        try {
          audioTrack.flush()
          audioTrack.release()
        } finally {
          // The signal opens even if flush or release throws, so the thread waiting on it cannot
          // block forever.
          thread.open()
          synchronized(AudioOutput.releaseLock) {
            // The last finished release shuts the shared executor down and nulls it; the counter
            // and field are only touched under the release lock.
            AudioOutput.pendingReleaseCount--
            if (AudioOutput.pendingReleaseCount == 0) {
              AudioOutput.releaseExecutor.shutdown()
              AudioOutput.releaseExecutor = null
            }
          }
        }
      }
      4 -> {
        val wvh = target as SessionReservation
        val engine = wvh.manager
        // A session is pre-acquired only while the manager is prepared and the reservation has not
        // been released; otherwise nothing is acquired.
        if (engine.prepareCallsCount != 0 && !wvh.isReleased) {
          val looper = engine.playbackLooper!!
          wvh.session = engine.acquireSession(looper, wvh.eventDispatcher, payload as TrackFormat, false)
          // Added to preacquired references so the session can be released later along with the
          // reservation.
          engine.preacquiredReferences.add(wvh)
        }
      }
      5 -> {
        val vm = target as TaskHost
        val defaultVc = payload as TaskRequest
        vm.executor.submit(RequestTask(defaultVc, vm))
      }
      6 -> {
        val cb = payload as CompletionSource
        val inner = target as FirebaseMessaging
        // Blocking calls run on this runnable's thread; any exception is routed into the
        // completion task instead of escaping.
        try {
          cb.setResult(inner.blockingGetToken())
        } catch (e: Exception) {
          cb.task.setException(e)
        }
      }
      7 -> {
        val cb = payload as CompletionSource
        val inner = target as ImageDownload
        try {
          cb.setResult(inner.blockingDownload())
        } catch (e: Exception) {
          cb.task.setException(e)
        }
      }
      8 -> {
        val callback = target as com.pandora.ttlicense2.loader.LicenseReader.Callback
        val request = payload as com.pandora.ttlicense2.loader.LicenseReader.Request
        com.pandora.ttlicense2.loader.LicenseReader.deliverLicense(callback, request)
      }
      9 -> {
        val eng = target as TTVideoEngineImpl
        val surface = payload as Surface
        TTVideoEngineImpl.applySurface(eng, surface)
      }
      10 -> {
        val engine = target as TTVideoEngineImpl
        val provider = payload as SubDesInfoModelProvider
        TTVideoEngineImpl.applySubInfoProvider(engine, provider)
      }
      11 -> {
        val eng = target as SubInfoFetcher
        val arg = payload as String
        SubInfoFetcher.handleResult(eng, arg)
      }
      12 -> {
        val obj = target as com.ss.ttvideoengine.log.EventSaver
        val data = payload as String
        com.ss.ttvideoengine.log.EventSaver.saveEvent(obj, data)
      }
      13 -> {
        val controller = target as com.ss.ttvideoengine.preRender.PreRenderController
        val engine = payload as TTVideoEngine
        com.ss.ttvideoengine.preRender.PreRenderController.prepareEngine(controller, engine)
      }
      */
      14 -> {
        val postSource = payload as GuessLikePostSource
        val resource = postSource.resourceData as com.obrolix.common.bean.GuessYourLikePostPreData
        val index = resource.nowIndex
        (target as androidx.viewpager2.widget.ViewPager2).setCurrentItem(index, false)
      /* left out: merged library internals, see README ("What is still left out")
      }
      15 -> {
        val runnable = payload as Runnable
        val receiver = target as SerialTaskQueue
        try {
          runnable.run()
        } finally {
          // The next queued task is scheduled even if this one throws, so the serial queue never
          // stalls.
          receiver.scheduleNext()
        }
      */
      }
      16 -> {
        val vvh = target as TextBubbleHolder
        val textMsg = payload as TextMsgExt
        val viewBinding = (vvh.binding as VoiceHolderView).messageText
        // A bubble may only be square for a single-line, untranslated message; layout is
        // re-requested either way so the change takes effect.
        if (viewBinding.lineCount > 1 || textMsg.isTranslated) {
          (vvh.binding as VoiceHolderView).bubble.setCanSquare(false)
          (vvh.binding as VoiceHolderView).bubble.requestLayout()
        } else {
          (vvh.binding as VoiceHolderView).bubble.setCanSquare(true)
          (vvh.binding as VoiceHolderView).bubble.requestLayout()
        }
      }
      17 -> {
        val holder = target as ChatBubbleHolder
        val msg = payload as TextMsgExt
        val f = (holder.binding as TextHolderView).messageText
        if (f.lineCount > 1 || msg.isTranslated) {
          (holder.binding as TextHolderView).bubble.setCanSquare(false)
          (holder.binding as TextHolderView).bubble.requestLayout()
        } else {
          (holder.binding as TextHolderView).bubble.setCanSquare(true)
          (holder.binding as TextHolderView).bubble.requestLayout()
        }
        holder.refreshLayout()
      }
      18 -> {
        val holder = target as VoiceMsgViewHolder
        val msg = payload as VoiceMsgExt
        val f = (holder.binding as ViewBinderX).voiceText
        if (f.lineCount > 1) {
          (holder.binding as ViewBinderX).voiceText.setBackgroundResource(2131230879)
        } else {
          (holder.binding as ViewBinderX).voiceText.setBackgroundResource(2131230878)
        }
        // Layout is refreshed only when the voice message shows converted text.
        if (msg.isToText) {
          holder.refreshLayout()
        }
      }
      19 -> {
        val holderH = target as ChatBubbleHolder
        val msgH = payload as VoiceMsgExt
        val fH = (holderH.binding as ViewBinderY).voiceText
        if (fH.lineCount > 1) {
          (holderH.binding as ViewBinderY).voiceText.setBackgroundResource(2131230879)
        } else {
          (holderH.binding as ViewBinderY).voiceText.setBackgroundResource(2131230878)
        }
        if (msgH.isToText) {
          holderH.refreshLayout()
        }
      }
      20 -> {
        val ac = target as BaseChatActivity
        val actionView = ac.getActionView()
        val args = payload as ConversationEntity
        val draftContent = args.draftContent
        // Mentions are saved per account and per conversation, so the key combines the current uid
        // with the conversation id.
        val key = "User_" + AccountManager.getInstance().getUid() + "_groupChatMention_" + args.id
        val mentionsJson = ChatStorage.prefs().getString(key, "")
        // Saved mentions are stored as JSON; a missing entry yields an empty list.
        actionView.setInputContentWithMentions(draftContent,
            JsonUtil.gson().fromJson(mentionsJson, MentionListType().type) ?: emptyList())
      }
      21 -> {
        val ac = target as BaseChatActivity
        val adapter = ac.getRecyclerView().adapter
        // With no adapter attached there is nothing to notify.
        if (adapter != null) {
          val recyclerView = ac.getRecyclerView()
          val view = payload as View
          // The changed row is found from the child view's adapter position.
          adapter.notifyItemChanged(recyclerView.getChildAdapterPosition(view))
        }
      }
      22 -> {
        val result = payload as ImHttpHelper.CreateGroupResult
        val alarm = result.groupId
        val cgA = target as ChooseFriendsCreateGroupActivity
        val action = DeferredAction(18, cgA, result)
        val promptText = LocalizedStrings.getString(2131952522)
        (ChatManagerProvider2.get() as ChatManager).sendGroupPrompt(alarm,
            com.garrevex.phonelive.bean.StringPromptMsgExt("SettingGroupName", promptText))
        // The group prompt is sent before the deferred action runs.
        action.invoke()
      }
      23 -> {
        val iv = target as AppCompatImageView
        val binding = payload as ButtonItemBinding
        // The image is decoded at the view's size only once the view has been measured; an
        // unmeasured view loads at default size.
        Glide.with(iv.getContext()).`as`(Drawable::class.java).placeholder(2131231614).diskCacheStrategy(binding.diskStrategy as DiskCacheStrategy).skipMemoryCache(false).let { requestBuilder -> if (iv.getWidth() > 0 && iv.getHeight() > 0) requestBuilder.override(iv.getWidth(), iv.getHeight()) else requestBuilder }.format(DecodeFormat.PREFER_ARGB_8888).into(iv)
      }
      /* left out: merged library internals, see README ("What is still left out")
      24 -> {
        val sic = target as CaptureSession
        val request = sic.nextRequestId()
        val streamId = AvatarUtils.getFuture(RequestResolver(request, sic))
        val listener = payload as Callback
        // Completion is forwarded on the direct executor, so the listener runs on whichever thread
        // completes the future.
        FutureUtils.propagate(true, streamId, listener, CameraExecutors.directExecutor())
      }
      25 -> {
        val ctrlCb = target as CaptureSession
        val token = payload as SessionCallback
        // The callback and its executor are removed together so the two registry maps stay in
        // step.
        ctrlCb.callbackRegistry.callbacks.remove(token)
        ctrlCb.callbackRegistry.executors.remove(token)
      }
      26 -> {
        val channel = target as ResultListenerHub
        val config = payload as TotalCaptureResult
        // Listeners asking to be removed are collected first and removed after the loop, so the
        // listener set is not modified during iteration.
        val removeSet = HashSet<ResultCallback>()
        for (h in channel.listeners) {
          if (h.onCaptureResult(config)) {
            removeSet.add(h)
          }
        }
        if (!removeSet.isEmpty()) {
          channel.listeners.removeAll(removeSet)
        }
      }
      27 -> {
        val errorCallback = payload as SessionConfigError
        val requestManager = target as SessionErrorListener
        requestManager.onError(errorCallback)
      }
      */
      28 -> {
        val surface = target as Surface
        val texture = payload as SurfaceTexture
        // The surface is released before the texture it was built on.
        surface.release()
        texture.release()
      }
      else -> {
        /* left out: merged library internals, see README ("What is still left out")
        val channel = target as CameraStateProbe
        val result = payload as Callback
        val b = channel.cameraInfo
        // With no camera info the probe reports unavailable rather than failing.
        if (b == null) {
          result.set(false)
        } else {
          result.set(channel.availabilityRegistry.isAvailable(CameraStateProbe.idOf(b)))
        }
        */
      }
    }
  }
}

// The message bubble of the text rows is a SquareFrameLayout (kinds 16/17).
private fun android.view.View.setCanSquare(canSquare: Boolean) =
    (this as com.garrevex.phonelive.view.SquareFrameLayout).setCanSquare(canSquare)
