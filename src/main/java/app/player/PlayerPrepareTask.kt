/*
 * Loads one clip into the shared player when run on the main thread from
 * PlayerManager.prepareAsync. It resets the player, points the shared listener's callbacks at this
 * request, builds a progressive media source for the path and prepares it. Any exception thrown
 * along the way goes to the error callback instead.
 */
package app.player

import core.AppProvider
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory as ExtractorsFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.MediaItem as MediaEntry
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource

class PlayerPrepareTask(
    val onErrorListener: () -> Any?,
    val onCompletionListener: () -> Any?,
    val onUnsupportedFormatListener: () -> Any?,
    val onPreparedListener: () -> Any?,
    val datasource: String,
) : Runnable {
    override fun run() {
        PlayerManager.reset()
        val onError = onErrorListener
        val onCompletion = onCompletionListener
        val onUnsupportedFormat = onUnsupportedFormatListener
        val datasource = datasource
        val onPrepared = onPreparedListener
        try {
            val player = PlayerManager.player
            val eventListener = PlayerManager.listener
            // The listener is removed and then re-added so it stays registered once while its
            // callbacks change.
            player.removeListener(eventListener)
            eventListener.onErrorListener = onError
            eventListener.onReadyListener = onCompletion
            eventListener.onNotFoundListener = onUnsupportedFormat
            player.addListener(eventListener)
            val uri = MediaEntry.fromUri(datasource)
            val httpRequest: DataSource.Factory = if (
                datasource.startsWith("http://") ||
                datasource.startsWith("https://")
            ) {
                DefaultHttpDataSource.Factory()
            } else {
                DefaultDataSource.Factory(AppProvider.get())
            }
            val source = ExtractorsFactory()
            // Lets files without a seek table be seeked by assuming a constant bitrate.
            source.setConstantBitrateSeekingEnabled(true)
            val mediaSource = ProgressiveMediaSource.Factory(
                httpRequest, source
            ).createMediaSource(uri)
            val mediaSources = listOf(mediaSource)
            player.setMediaSources(mediaSources)
            player.prepare()
            // Called as soon as prepare() is requested, before the player reports ready.
            onPrepared()
        } catch (e: Exception) {
            onError()
        }
    }
}
