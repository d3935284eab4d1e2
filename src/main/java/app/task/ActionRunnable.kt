package app.task

/* left out: merged library internals, see README ("What is still left out")
import B.PreviewBuilder
import B.SessionHolder
import B.TaskWrapper
*/
/* left out: merged library internals, see README ("What is still left out")
import E1.CancellableTask
import E1.Callback
*/
/* left out: merged library internals, see README ("What is still left out")
import I0.CaptureChangeTracker
import I8.MapHolder
import I8.MapWriter
import I8.PendingMapUpdate
*/
/* left out: merged library internals, see README ("What is still left out")
import L.ResourceHandle
import L.SyncHandlerA
import M8.ItemVideoBinding
import Se.ListUtils
*/
import app.chat.ActionRunner
import app.chat.ChatActionFunction
import app.media.AnimationGroup
import android.media.MediaRecorder
/* left out: merged library internals, see README ("What is still left out")
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.carousel.CarouselLayoutManager
*/
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.MsgConversationPageView
/* left out: merged library internals, see README ("What is still left out")
import textinput.SemanticsEntry
import textinput.SemanticsNodeInfo
import i1.AutofillIds
import i1.CaptureSessions
import l1.PropertyKeys
import app.adapters.ListenerAdapter
import n1.TextValue
*/
import java.util.ArrayList
/* left out: merged library internals, see README ("What is still left out")
import java.util.Collections
import java.util.HashMap
*/
import java.util.concurrent.ScheduledFuture
/* left out: merged library internals, see README ("What is still left out")
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
*/
/* left out: merged library internals, see README ("What is still left out")
import u.ControllerHolder
import u.ControllerView
*/

class ActionRunnable(
    val kind: Int,
    val target: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            /* left out: merged library internals, see README ("What is still left out")
            0 -> {
                val comp = target as CameraActivation
                (comp.pendingCallback as Callback<Any?>?)?.complete(null)
                comp.pendingCallback = null
            }
            1 -> (target as CarouselLayoutManager).d1()
            2 -> {
                val comp = target as SessionHolder
                // scheduled is cleared inside the lock so a session posted after this point
                // schedules a new run rather than waiting on this one.
                synchronized(comp.lock) {
                    comp.scheduled = null
                    // Only the latest pending session is applied; earlier ones overwritten before
                    // this run are dropped.
                    val session = comp.pendingSession
                    if (session != null) {
                        comp.pendingSession = null
                        comp.apply(session)
                    }
                }
            }
            3 -> (target as PreviewBuilder).update()
            4 -> (target as TaskWrapper).config as ConfigHolder
            5 -> (target as DeferredTask).execute()
            6 -> {
                val comp = target as ControllerHolder
                if (comp.controller.state == 4) {
                    comp.controller.stop(false)
                }
            }
            7 -> {
                val comp = target as ListenerAdapter
                if ((comp.view as ControllerView).state == 9) {
                    (comp.view as ControllerView).retry()
                }
            }
            8 -> (target as CancellableTask).cancel(true)
            */
            9 -> (target as ScheduledFuture<*>).cancel(true)
            /* left out: merged library internals, see README ("What is still left out")
            10 -> (target as Callback<Any?>).complete(null)
            */
            11 -> (target as ChatActionView).setRecordState(false, true)
            12 -> (target as () -> Any?).invoke()
            13 -> (target as ActionRunner).invoke()
            14 -> (target as () -> Any?).invoke()
            15 -> (target as () -> Any?).invoke()
            16 -> (target as ActionRunner).invoke()
            17 -> (target as () -> Any?).invoke()
            18 -> (target as () -> Any?).invoke()
            19 -> {
                val comp = target as MsgConversationPageView
                // Keeps only group conversations, and drops those whose group info is marked as no
                // longer existing; groups with no info at all are kept.
                val data = comp.adapter.snapshotConversations() as Iterable<*>
                val filtered = ArrayList<ConversationEntity>()
                for (item in data) {
                    val entity = item as ConversationEntity
                    if (!entity.isGroup) continue
                    if (entity.groupInfo != null) {
                        val group = entity.groupInfo
                        if (group == null || group.isNotExist) {
                            continue
                        }
                    }
                    filtered.add(entity)
                }
                comp.saveConversations(filtered)
            }
            20 -> (target as ChatActionFunction).invoke()
            21 -> (target as () -> Any?).invoke()
            22 -> (target as ActionRunner).invoke()
            /* left out: merged library internals, see README ("What is still left out")
            23 -> {
                val comp = target as CaptureChangeTracker
                if (comp.isActive()) {
                    val owner = comp.view
                    owner.n(true)
                    comp.processRemovals(owner.semanticsOwner.a(), comp.previousRoot)
                    comp.processAdditions(owner.semanticsOwner.a(), comp.previousRoot)
                    val current = comp.currentNodes()
                    val keys = current.keys
                    val meta = current.metadata
                    val lastIndex = meta.size - 2
                    val tracked = comp.previousNodes
                    if (lastIndex >= 0) {
                        var i = 0
                        // each metadata word holds 8 slot bytes; a byte below 128 marks a filled slot
                        while (true) {
                            var word = meta[i]
                            // A word skips the slot scan only when all 8 bytes have the high bit
                            // set, meaning every slot in it is empty or deleted.
                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                // The last metadata word may hold fewer than 8 slots; limit drops
                                // to 7 only when i equals lastIndex, and the loop then stops after
                                // that word.
                                val limit = 8 - ((i - lastIndex).inv() ushr 31)
                                for (bit in 0 until limit) {
                                    if ((word and 0xffL) < 128L) {
                                        // Slot index is word index times 8 plus the byte position,
                                        // so byte 3 of word 2 is slot 19.
                                        val sem = keys[(i shl 3) + bit]
                                        val prevInfo = tracked.get(sem) as SemanticsNodeInfo?
                                        val currentInfo = current.get(sem) as SemanticsEntry?
                                        val config = currentInfo?.node
                                        if (config == null) {
                                            ClassReferences.throwIllegalState("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val cfg = config.properties
                                        val nodeId = config.id
                                        val values = cfg.values
                                        // A node with no previous snapshot reports its current
                                        // text unconditionally; a tracked node reports only when
                                        // the first text value changed.
                                        if (prevInfo == null) {
                                            for (entry in cfg as Iterable<Map.Entry<*, *>>) {
                                                val k = entry.key
                                                val textKey = PropertyKeys.text
                                                if (k == textKey) {
                                                    val newEvent = values[textKey] as List<*>?
                                                    val textMsg = (if (newEvent != null) ListUtils.firstOrNull(newEvent) as TextValue? else null).toString()
                                                    val listener = comp.session
                                                    if (listener != null) {
                                                        val hostView = listener.session
                                                        val mapped = AutofillIds.of(listener.host)
                                                        val resolved = CaptureSessions.newAutofillId(hostView, mapped, nodeId)
                                                        if (resolved == null) {
                                                            ClassReferences.throwIllegalState("Invalid content capture ID")
                                                            throw NullPointerException()
                                                        }
                                                        CaptureSessions.notifyTextChanged(hostView, resolved, textMsg)
                                                    }
                                                }
                                            }
                                        } else {
                                            for (entry in cfg as Iterable<Map.Entry<*, *>>) {
                                                val k = entry.key
                                                val textKey = PropertyKeys.text
                                                if (k == textKey) {
                                                    val prevEvent = prevInfo.properties.values[textKey] as List<*>?
                                                    val prevEv = if (prevEvent != null) ListUtils.firstOrNull(prevEvent) as TextValue? else null
                                                    val newEvent = values[textKey] as List<*>?
                                                    val newEv = if (newEvent != null) ListUtils.firstOrNull(newEvent) as TextValue? else null
                                                    if (prevEv != newEv) {
                                                        val textMsg = newEv.toString()
                                                        val listener = comp.session
                                                        if (listener != null) {
                                                            val hostView = listener.session
                                                            val mapped = AutofillIds.of(listener.host)
                                                            val resolved = CaptureSessions.newAutofillId(hostView, mapped, nodeId)
                                                            if (resolved == null) {
                                                                ClassReferences.throwIllegalState("Invalid content capture ID")
                                                                throw NullPointerException()
                                                            }
                                                            CaptureSessions.notifyTextChanged(hostView, resolved, textMsg)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Shift to the next slot byte; the low byte always holds the
                                    // slot being tested.
                                    word = word shr 8
                                }
                                if (limit != 8) break
                            }
                            if (i == lastIndex) break
                            i++
                        }
                    }
                    // The previous snapshot is rebuilt from scratch, so nodes gone since the last
                    // pass stop being tracked.
                    tracked.clear()

                    val fresh = comp.currentNodes()
                    val freshKeys = fresh.keys
                    val freshInfos = fresh.values
                    val freshMeta = fresh.metadata
                    val freshLast = freshMeta.size - 2
                    if (freshLast >= 0) {
                        var i = 0
                        while (true) {
                            var word = freshMeta[i]
                            if ((word.inv() shl 7 and word and -9187201950435737472L) != -9187201950435737472L) {
                                val limit = 8 - ((i - freshLast).inv() ushr 31)
                                for (bit in 0 until limit) {
                                    if ((word and 0xffL) < 128L) {
                                        val index = (i shl 3) + bit
                                        // Each tracked entry pairs the node with the current node
                                        // map so the next pass can diff its text properties.
                                        tracked.put(freshKeys[index], SemanticsNodeInfo((freshInfos[index] as SemanticsEntry).node, comp.currentNodes()))
                                    }
                                    word = word shr 8
                                }
                                if (limit != 8) break
                            }
                            if (i == freshLast) break
                            i++
                        }
                    }
                    // The root snapshot is stored after removals and additions were processed
                    // against the old one, so the order of those two calls relies on previousRoot
                    // still being stale.
                    comp.previousRoot = SemanticsNodeInfo(owner.semanticsOwner.a(), comp.currentNodes())
                    // Clearing pending lets another change pass be scheduled.
                    comp.pending = false
                }
            }
            24 -> {
                val comp = target as PendingMapUpdate
                (comp.pendingTask as AtomicReference<Any?>).set(null)
                var delivered: Map<*, *>? = null
                // The map is copied under both locks and the mark cleared, so each marked change
                // is written once; the write itself happens outside the locks.
                synchronized(comp) {
                    val tracker = comp.mapRef as AtomicMarkableReference<Any?>
                    if (tracker.isMarked) {
                        val dispatcher = tracker.reference as MapHolder
                        synchronized(dispatcher) {
                            // An unmodifiable copy keeps later edits to the holder's entries out
                            // of what is written.
                            delivered = Collections.unmodifiableMap(HashMap(dispatcher.entries))
                        }
                        val ref = comp.mapRef as AtomicMarkableReference<Any?>
                        ref.set(ref.reference, false)
                    }
                }
                // Nothing is written when the reference was not marked, so an unchanged map never
                // reaches the writer.
                if (delivered != null) {
                    val binding = comp.writerBinding as ItemVideoBinding
                    (binding.writer as MapWriter).write(
                        delivered!!, binding.name as String, comp.option)
                }
            }
            */
            25 -> {
                val comp = target as AnimationGroup
                // running stays false if reading delay or any recorder step throws.
                comp.running = false
                val elapsed = try {
                    comp.delay
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val recorder = comp.targets as MediaRecorder
                try {
                    // A positive delay means the recorder was used before, so it is reset before
                    // being configured again.
                    if (elapsed > 0) {
                        recorder.reset()
                    }
                    // The recorder requires source, then output format, then encoder, then the
                    // rest, before prepare and start; changing this order makes the calls fail.
                    recorder.setAudioSource(1)
                    recorder.setOutputFormat(2)
                    recorder.setAudioEncoder(3)
                    recorder.setAudioSamplingRate(44100)
                    recorder.setAudioEncodingBitRate(192000)
                    recorder.setOutputFile(comp.playbackCallback as String)
                    recorder.prepare()
                    recorder.start()
                    // delay is reused as the start time of this recording.
                    comp.delay = System.currentTimeMillis()
                    comp.running = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            /* left out: merged library internals, see README ("What is still left out")
            26 -> (target as DefaultTimeBar).d(false)
            27 -> (target as StyledPlayerControlView).o()
            28 -> (target as ResourceHandle).close()
            else -> {
                val comp = target as SyncHandlerA
                // done is set before complete so the completion sees the finished state.
                comp.done = true
                comp.complete()
            }
            */
        }
    }
}
