package app.feed2

/* left out: merged library internals, see README ("What is still left out")
import camera.ImageAnalysis
import camera.PreviewBuilder
import camera.ResolutionInfo
import camera.UseCaseSet
import cameraconfig.AnalysisUseCaseBase
import cameraconfig.ContentBinding
import cameraconfig.MutableOptionsBundle
import cameraconfig.OptionsBundleFactory
import cameraconfig.PreviewConfig
import cameraconfig.UseCaseConfigs
*/
import android.animation.ObjectAnimator
/* left out: merged library internals, see README ("What is still left out")
import android.content.SharedPreferences
*/
import android.graphics.Color
/* left out: merged library internals, see README ("What is still left out")
import android.os.Trace
import android.util.Log
import android.util.Size
*/
import android.view.View
/* left out: merged library internals, see README ("What is still left out")
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
*/
import app.choosevideo.AbsActivity
import app.dialogs.SelectionSource
import app.media.AppUtils
/* left out: merged library internals, see README ("What is still left out")
import app.media.ConfigBuilder
import scanner.AnalysisCallback
import scanner.CameraBinding
import analyzer.AnalyzerCallback
import tasks.PendingTask
import tasks.ScheduledTaskRunner
import com.google.android.material.timepicker.e_2
import com.google.firebase.messaging.C_2
import com.king.logx.LogX
*/
import com.obrolix.common.custom.CommonRefreshView
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.garrevex.phonelive.activity.LauncherActivity
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
/* left out: merged library internals, see README ("What is still left out")
import com.valtatix.appkit.ui.AppKitSheet
import com.ss.ttvideoengine.TTVideoEngineMonitor
import com.ss.ttvideoengine.TTVideoEnginePool
import com.ss.ttvideoengine.log.VideoEventLoggerV2
import com.ss.ttvideoengine.preRender.PreRenderController
import com.ss.ttvideoengine.preRender.TimerDefault
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil
import com.ss.ttvideoengine.utils.DisplayMode
*/
/* left out: merged library internals, see README ("What is still left out")
import analysis.AnalysisConfigBuilder
import resolution.CameraSelectorHolder
import resolution.ResolutionSelector
import resolution.ResolutionSelectorBuilder
import sheet.SheetDialog
import textinput.SemanticsChecker
import overlay.ViewContainer
import latch.CountdownTask
import java.util.ArrayDeque
import java.util.LinkedHashSet
*/
import app.account.AccountManager
import app.conversation2.ChatMsgAdapter
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

/**
 * Runnable that performs one of several deferred tasks, selected by [taskId], on [target].
 */
class TaskRunner(val taskId: Int, val target: Any) : Runnable {

    /**
     * Each taskId casts target to one fixed type, so a mismatched pair fails with
     * ClassCastException when run, not when the runner is built.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Case 0 and case 2 make the same Z0 call on different owners. A null layout
                // manager skips the call.
                val stagingList = target as StaggeredPage
                val lm = stagingList.layoutManager
                lm?.invalidateSpanAssignments()
            }
            1 -> {
                val view = target as PostCommentDialogView
                val activity = view.context as AbsActivity
                activity.setLightSystemBars(false)
                // The context is cast a second time here. Both casts must succeed, so the view has
                // to be hosted in an AbsActivity.
                val activity2 = view.context as AbsActivity
                activity2.window.navigationBarColor = Color.BLACK
            }
            2 -> {
                val fragment = target as PostListFragment
                fragment.layoutManager?.invalidateSpanAssignments()
            }
            3 -> { // offsets the content below the toolbar once the toolbar has been laid out
                val page = target as UserProfilePage
                if (page.compactMode) {
                    page.binding.footer.visibility = View.GONE
                } else {
                    page.binding.infoLayout.visibility = View.GONE
                    if (page.toUid == AccountManager.getInstance().getUid()) {
                        page.binding.footer.visibility = View.GONE
                    }
                }
                // This reads the toolbar height, which is only valid after layout. If the height
                // is 0, minimumHeight and top padding are both 0.
                val h = page.binding.toolbar.height
                page.binding.collapsingToolbar.minimumHeight = h
                page.binding.collapsingToolbar.setPadding(0, h, 0, 0)
            }
            /* left out: merged library internals, see README ("What is still left out")
            4 -> { // binds the preview and image analysis use cases to the lifecycle
                val binding = target as CameraBinding
                try {
                    // The LinkedHashSet keeps insertion order and starts empty. That empty set is
                    // passed to bindToLifecycle as c.
                    val c = UseCaseSet(LinkedHashSet())
                    val s = binding.useCaseBinding
                    val previewOptions = ConfigBuilder(2).options as MutableOptionsBundle
                    val previewSelector = ResolutionSelectorBuilder(
                        s.selectorHolder as CameraSelectorHolder,
                        ResolutionSelector(s.previewSize as Size),
                        AnalyzerCallback(s, 1)
                    )
                    // Preview and analysis both use the same option key. Each one gets its own
                    // selector, built from its own size, previewSize or analysisSize.
                    val resolutionKey = UseCaseConfigs.OPTION_RESOLUTION_SELECTOR
                    previewOptions.insertOption(resolutionKey, previewSelector)
                    val previewConfig = PreviewConfig(OptionsBundleFactory.from(previewOptions))
                    // Validation runs before PreviewBuilder, so a bad config throws into the catch
                    // below and no use case is bound.
                    UseCaseConfigs.validate(previewConfig)
                    val preview = PreviewBuilder(previewConfig)
                    preview.surfaceProviderExecutor = PreviewBuilder.DEFAULT_SURFACE_PROVIDER_EXECUTOR
                    preview.setSurfaceProvider(binding.previewView.surfaceProvider)
                    val analysisOptions = AnalysisConfigBuilder(1).options as MutableOptionsBundle
                    // These two options are set before the config is frozen by
                    // OptionsBundleFactory.from. Options added after that call would not reach
                    // analysisConfig.
                    analysisOptions.insertOption(AnalysisUseCaseBase.OPTION_OUTPUT_IMAGE_FORMAT, 1)
                    analysisOptions.insertOption(AnalysisUseCaseBase.OPTION_BACKPRESSURE_STRATEGY, 0)
                    analysisOptions.insertOption(
                        resolutionKey,
                        ResolutionSelectorBuilder(
                            s.selectorHolder as CameraSelectorHolder,
                            ResolutionSelector(s.analysisSize as Size),
                            AnalyzerCallback(s, 0)
                        )
                    )
                    val analysisConfig = AnalysisUseCaseBase(OptionsBundleFactory.from(analysisOptions))
                    UseCaseConfigs.validate(analysisConfig)
                    val analysis = ImageAnalysis(analysisConfig)
                    analysis.setAnalyzer(binding.executor, AnalysisCallback(binding))
                    // An earlier binding is removed before the new one is made, so running this
                    // case again does not stack use cases on the same lifecycle.
                    if (binding.camera != null) {
                        binding.providerFuture.get().unbindAll()
                    }
                    // Each providerFuture.get() blocks until the provider is ready. Any exception
                    // lands in the catch and is logged, and binding.camera keeps its previous
                    // value.
                    binding.camera = binding.providerFuture.get().bindToLifecycle(binding.lifecycleOwner, c, preview, analysis)
                    // Resolution info may be null, so logging is skipped in that case.
                    val previewResolution = preview.getResolutionInfo()
                    if (previewResolution != null) {
                        LogX.d(
                            "Preview resolution: " + (previewResolution.info as ResolutionInfo).resolution
                        )
                    }
                    val analysisResolution = analysis.getResolutionInfo()
                    if (analysisResolution != null) {
                        LogX.d(
                            "ImageAnalysis resolution: " + (analysisResolution.info as ResolutionInfo).resolution
                        )
                    }
                } catch (e: Exception) {
                    LogX.e(e)
                }
            }
            5 -> { // delayed ON_PAUSE / ON_STOP dispatch
                val k = target as ProcessLifecycleOwner
                // ON_PAUSE is sent only when b is 0, and c records that it was sent. ON_STOP
                // requires both a == 0 and c, so stop never comes before pause.
                if (k.b == 0) {
                    k.c = true
                    k.f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (k.a == 0 && k.c) {
                    k.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    k.d = true
                }
            }
            6 -> {
                val pendingTask = target as PendingTask
                // The runnable is set to null after it runs, so a second run of this task does
                // nothing. If it throws, runnable stays set.
                pendingTask.runnable?.let {
                    it.run()
                    pendingTask.runnable = null
                }
            }
            7 -> {
                ScheduledTaskRunner.execute(target as ScheduledTaskRunner)
            }
            8 -> {
                val model = target as e_2
                model.n()
            }
            9 -> { // writes the queued entries to SharedPreferences
                val b = target as ContentBinding
                val my = b.queue as ArrayDeque<*>
                // The lock is held while iterating and committing, so the saved string matches one
                // snapshot of the queue. Every entry is followed by the separator, including the
                // last. For example, "a","b" with "," gives "a,b,". An empty queue stores "".
                synchronized(my) {
                    val sb = StringBuilder()
                    val iter = my.iterator()
                    while (iter.hasNext()) {
                        sb.append(iter.next() as String)
                            .append(b.separator as String)
                    }
                    (b.preferences as SharedPreferences).edit()
                        .putString(b.key as String, sb.toString())
                        .commit()
                }
            }
            10 -> { // service timeout
                val c2 = target as C_2
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + c2.a.action + " finishing."
                )
                // The message is logged first, then c is called with null.
                c2.b.c(null)
            }
            11 -> {
                TTVideoEngineMonitor.a(target as TTVideoEngineMonitor)
            }
            12 -> {
                val pool = target as TTVideoEnginePool
                pool.doReleaseCoreEnginesAndCodecAsync()
            }
            13 -> {
                VideoEventLoggerV2.a(target as VideoEventLoggerV2)
            }
            14 -> {
                PreRenderController.b(target as PreRenderController)
            }
            15 -> {
                TimerDefault.a(target as TimerDefault)
            }
            16 -> {
                BufferCheckUtil.a(target as BufferCheckUtil)
            }
            17 -> {
                DisplayMode.a(target as DisplayMode)
            }
            18 -> { // AndroidComposeView hover-exit
                val composeView = target as AndroidComposeView
                // The flag is cleared before the check. If the throw happens, e2 is already false.
                composeView.e2 = false
                val lastHoverEvent1 = composeView.Y1!!
                // 10 is the value of MotionEvent.ACTION_HOVER_EXIT. Any other pending event means
                // it was not cleared, which is treated as an illegal state.
                if (lastHoverEvent1.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeView.A(lastHoverEvent1)
            }
            19 -> { // measures and lays out, then checks for semantics changes
                val checker = target as SemanticsChecker
                Trace.beginSection("measureAndLayout")
                // Each trace section is closed in finally, so an exception cannot leave the Trace
                // sections unbalanced.
                try {
                    checker.view.n(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    checker.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The flag is reset only when both steps complete. An exception leaves it true.
                checker.checkingForSemanticsChanges = false
            }
            20 -> { // detaches the view from its parent
                val view = (target as ViewContainer).view
                val parent = view.parent
                // The view is removed only if its parent is a ViewGroup. A null parent or any
                // other parent type leaves it alone.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            21 -> {
                val sheet = target as AppKitSheet
                val dialog = sheet.T1
                if (dialog is SheetDialog) {
                    val sheetDialog = dialog as SheetDialog
                    // ensureBehavior is called first, so the behavior is not null when hideable is
                    // read.
                    if (sheetDialog.behavior == null) {
                        sheetDialog.ensureBehavior()
                    }
                    val hideable = sheetDialog.behavior.hideable
                }
                // e0(true, false) runs whether or not the dialog is a SheetDialog.
                sheet.e0(true, false)
            }
            */
            22 -> {
                val videoPlayActivity = target as ShortVideoPlayActivity
                videoPlayActivity.updateDisplayAsync(400L, true)
            /* left out: merged library internals, see README ("What is still left out")
            }
            23 -> { // counts down and completes once the count reaches zero
                val latch = target as CountdownTask
                // The decrement, the check and the completion all run under one lock, so
                // concurrent calls cannot complete the task twice. Once done, further calls do
                // nothing.
                synchronized(latch.lock) {
                    if (!latch.done) {
                        latch.remaining -= 1L
                        val newCount: Long = latch.remaining
                        if (newCount <= 0L) {
                            // Below zero means more countdowns than expected. The error is
                            // recorded and complete() is not called. For example, remaining 1 → 0
                            // completes, and a later call only runs if done was not set.
                            if (newCount < 0L) {
                                val error = IllegalStateException()
                                // This lock is reentrant, so taking latch.lock again while already
                                // holding it does not deadlock.
                                synchronized(latch.lock) {
                                    latch.error = error
                                }
                            } else {
                                latch.complete()
                            }
                        }
                    }
                }
            */
            }
            24 -> {
                val launcher = target as LauncherActivity
                // The account is initialized before MainActivity starts.
                AccountManager.getInstance().initialize()
                MainActivity.start(launcher)
            }
            25 -> {
                val selectionSource = target as SelectionSource
                selectionSource.refresh()
            }
            26 -> {
                AppUtils.showToast(target as String)
            }
            27 -> { // updates every message sent by groupOwnerId
                val activity = target as GroupChatActivity
                val adapter = activity.messageList
                // An empty owner id skips the scan, so messages with an empty senderId are not
                // matched.
                if (adapter.groupOwnerId.isNotEmpty()) {
                    adapter.messages.forEachIndexed { index, entry ->
                        if ((entry as ChatMsgEntity).senderId == adapter.groupOwnerId) {
                            // e is called once for each matching index, in list order.
                            adapter.e(index)
                        }
                    }
                }
            }
            28 -> {
                val view = target as CommonRefreshView
                view.doFinishInflate()
            }
            else -> {
                // Any taskId from 29 up, or a negative one, ends here, so target must be an
                // ObjectAnimator.
                val animator = target as ObjectAnimator
                animator.resume()
            }
        }
    }
}

/** The group chat's message list, as task 27 reads it: its adapter's owner id and messages. */
private val InterceptScrollingRecyclerView.groupOwnerId: String
    get() = (adapter as ChatMsgAdapter).groupOwnerId

private val InterceptScrollingRecyclerView.messages: List<ChatMsgEntity>
    get() = (adapter as ChatMsgAdapter).messages

/** Redraws the row at [index]. */
private fun InterceptScrollingRecyclerView.e(index: Int) {
    adapter?.notifyItemChanged(index)
}
