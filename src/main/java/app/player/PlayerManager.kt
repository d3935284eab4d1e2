/*
 * Builds a single ExoPlayer and one shared PlayerListener on first use and serves them to the rest
 * of the player code. prepareAsync posts a PlayerPrepareTask to the main thread, which resets the
 * player, rewires the listener and loads a clip. reset, seekTo and currentPosition act on the same
 * player directly under this object's lock. The posted task runs later, outside prepareAsync's
 * lock.
 */
package app.player

import android.os.Handler
import android.os.Looper
import core.AppProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer as PlayerInstance
import com.google.android.exoplayer2.DefaultRenderersFactory as RendererFactory
import com.google.android.exoplayer2.SeekParameters as SeekSettings
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector as TrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator as Allocator

object PlayerManager {

    @JvmStatic
    val player: PlayerInstance

    val listener: PlayerListener

    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs once, on first access, so AppProvider.get() must already return a context by then.
     */
    init {
        val context = AppProvider.get()
        val rendererFactory = RendererFactory(AppProvider.get())
        // Extension renderers are added, ranked after the built-in ones.
        rendererFactory.setExtensionRendererMode(RendererFactory.EXTENSION_RENDERER_MODE_ON)
        val factory = PlayerInstance.Builder(context, rendererFactory)
        val trackSelector = TrackSelector(AppProvider.get())
        val trackSelectionParameters = trackSelector.getParameters()
        val builder = trackSelectionParameters.buildUpon()
        // Tunneling is applied only when the device and the selected tracks support it.
        builder.setTunnelingEnabled(true)
        builder.setRendererDisabled(2, true)
        trackSelector.setParameters(builder.build())
        // Components can only be supplied before build, so the builder throws if it was already
        // built.
        factory.setTrackSelector(trackSelector)

        // Because the minimum and maximum are equal, about 50 s stays buffered. Playback starts
        // with 2 s buffered, or with 3 s after a stall.
        val minBufferMs = 50000
        val maxBufferMs = 50000
        val bufferForPlaybackMs = 2000
        val bufferForPlaybackAfterRebufferMs = 3000


        // setBufferDurationsMs enforces 0 ≤ playback thresholds ≤ minBufferMs ≤ maxBufferMs.
        // With the values above it passes, because 0 ≤ 2000 and 3000 ≤ 50000 ≤ 50000.
        val allocator = Allocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs) //缓冲时间
            .build()
        factory.setLoadControl(loadControl)
        player = factory.build()
        // The new setting is sent to the internal player only when it differs from the current
        // one.
        player.setSeekParameters(SeekSettings.CLOSEST_SYNC)
        // Keeps the CPU awake while playing, without holding a Wi-Fi lock.
        player.setWakeMode(C.WAKE_MODE_LOCAL)

        // The listener starts with no-op callbacks so its lateinit fields are set before any
        // event. It is attached to the player only by PlayerPrepareTask.
        listener = PlayerListener().apply {
            onReadyListener = {}
            onNotFoundListener = {}
            onErrorListener = {}
        }

    }

    @Synchronized
    @JvmStatic
    fun prepareAsync(
        onPreparedListener: () -> Any?,
        onErrorListener: () -> Any?,
        onCompletionListener: () -> Any?,
        onUnsupportedFormatListener: () -> Any?,
        datasource: String
    ) {
        // Returns before the clip is prepared, and the tasks run in posting order on the main
        // thread.
        mainHandler.post(
            PlayerPrepareTask(
                onErrorListener,
                onCompletionListener,
                onUnsupportedFormatListener,
                onPreparedListener,
                datasource
            )
        )
    }

    @JvmStatic
    @Synchronized
    fun currentPosition(): Long {
        return player.currentPosition
    }

    @Synchronized
    @JvmStatic
    fun reset() {
        val player = player

        player.stop()
        player.clearMediaItems()
    }

    /** Stops the clip that is playing; the same as [reset]. */
    @JvmStatic
    fun stop() = reset()

    @Synchronized
    @JvmStatic
    fun seekTo(timeMs: Long, onEndReached: () -> Any?): Boolean {
        // Seeks only to targets more than 3 s before the end. With duration 60000, a target of
        // 56999 seeks, while 57000 is treated as reaching the end.
        if (timeMs < player.duration - 3000) {

            val player = player
            player.seekTo(timeMs)
            return true
        } else {
            // At the end, runs the current completion callback and then onEndReached and returns
            // false. If either throws, the player is reset and true is returned.
            try {
                listener.onReadyListener()
                onEndReached()
            } catch (e: Exception) {
                reset()
                return true
            }
            return false
        }
    }

}
