package app.player

import android.os.Handler
import android.os.Looper
import core.AppProvider
import playback.ComponentSupplier
import playback.LoadControl
import playback.PlayerBuilder
import app.dispatch5.PlayerInstance
import playback.RendererFactory
import playback.SeekSettings
import tracks.TrackParameters
import tracks.TrackParametersBuilder
import tracks.TrackSelector
import upstream.Allocator
import util.Preconditions

/**
 * A single shared player, built once when the object is first used and reused for every item.
 */
object PlayerManager {

    @JvmStatic
    val player: PlayerInstance

    val listener: PlayerListener

    val mainHandler = Handler(Looper.getMainLooper())

    init {
        val context = AppProvider.get()
        val rendererFactory = RendererFactory(AppProvider.get())
        rendererFactory.extensionMode = 1
        val factory = PlayerBuilder(
            context,
            ComponentSupplier(2, rendererFactory),
            ComponentSupplier(3, context)
        )
        val trackSelector = TrackSelector(AppProvider.get())
        val trackSelectionParameters = trackSelector.getParameters()
        val builder = TrackParametersBuilder(trackSelectionParameters)
        builder.enabled = true
        // Forces renderer flag 2 on, whatever the selector's defaults are.
        if (!builder.rendererFlags[2]) {
            builder.rendererFlags.put(2, true)
        }
        trackSelector.setParameters(TrackParameters(builder))
        // Components can only be supplied before build, so the check fails if the builder was
        // already built.
        Preconditions.checkState(!factory.built)
        factory.trackSelectorSupplier = ComponentSupplier(1, trackSelector)

        // Min and max are equal, so the player tries to keep a steady 50 s buffered. Playback
        // starts after 2 s, or after 3 s when recovering from a rebuffer.
        val minBufferMs = 50000
        val maxBufferMs = 50000
        val bufferForPlaybackMs = 2000
        val bufferForPlaybackAfterRebufferMs = 3000


        // These checks enforce 0 ≤ playback thresholds ≤ minBufferMs ≤ maxBufferMs. With the
        // values above they pass, because 0 ≤ 2000 and 3000 ≤ 50000 ≤ 50000.
        LoadControl.checkAtLeast(
            bufferForPlaybackMs,
            0,
            "bufferForPlaybackMs",
            "0"
        )
        LoadControl.checkAtLeast(
            bufferForPlaybackAfterRebufferMs,
            0,
            "bufferForPlaybackAfterRebufferMs",
            "0"
        )
        LoadControl.checkAtLeast(
            minBufferMs,
            bufferForPlaybackMs,
            "minBufferMs",
            "bufferForPlaybackMs"
        )
        LoadControl.checkAtLeast(
            minBufferMs,
            bufferForPlaybackAfterRebufferMs,
            "minBufferMs",
            "bufferForPlaybackAfterRebufferMs"
        )
        LoadControl.checkAtLeast(
            maxBufferMs,
            minBufferMs,
            "maxBufferMs",
            "minBufferMs"
        )

        val allocator = Allocator()
        // Only the two playback thresholds are passed here. The min and max values are used only
        // by the checks above.
        val loadControl = LoadControl(allocator, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs) //缓冲时间
        Preconditions.checkState(!factory.built)
        factory.loadControlSupplier = ComponentSupplier(0, loadControl)
        player = factory.build()
        var seekSettings = SeekSettings.PREFERRED
        player.checkThread()
        if (seekSettings == null) {
            seekSettings = SeekSettings.DEFAULT
        }
        // The new setting is sent to the internal player only when it differs from the current
        // one, which avoids a redundant message 5.
        if (player.seekSettings != seekSettings) {
            player.seekSettings = seekSettings
            player.internalPlayer.handler.obtainMessage(5, seekSettings).sendToTarget()
        }
        player.checkThread()
        player.wakeLock.setEnabled(true)
        player.wifiLock.setEnabled(false)

        // No-op callbacks give the lateinit fields a value before any task sets them, so an early
        // event cannot throw.
        listener = PlayerListener().apply {
            onReadyListener = {}
            onNotFoundListener = {}
            onErrorListener = {}
        }

    }

    @Synchronized
    @JvmStatic
    fun prepareAsync(
        onPreparedListener: () -> Unit,
        onErrorListener: () -> Unit,
        onCompletionListener: () -> Unit,
        onUnsupportedFormatListener: () -> Unit,
        datasource: String
    ) {
        // Preparation always runs later on the main thread, never on the caller's thread, so this
        // returns at once.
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
        return player.position()
    }

    @Synchronized
    @JvmStatic
    fun reset() {
        val player = player

        player.stop()
        player.clearMediaItems()
    }

    @Synchronized
    @JvmStatic
    fun seekTo(timeMs: Long, onEndReached: () -> Unit): Boolean {
        // Seeks only when the target is more than 3 s before the end. For a 60000 ms duration,
        // 56000 seeks and 57000 is treated as the end.
        if (timeMs < player.duration() - 3000) {

            val player = player
            player.currentIndex()
            player.seekToPosition(5, timeMs)
            return true
        } else {
            try {
                // A failing end callback resets the player and returns true. A normal end returns
                // false.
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
