package app.player

import core.AppProvider
import extractor.ExtractorsFactory
import local.LocalDataSourceFactory
import network.HttpDataSourceFactory
import playback.MediaEntry
import source.MediaSourceFactory
import upstream.DataSourceFactory

class PlayerPrepareTask(
    val onErrorListener: () -> Unit,
    val onCompletionListener: () -> Unit,
    val onUnsupportedFormatListener: () -> Unit,
    val onPreparedListener: () -> Unit,
    val datasource: String,
) : Runnable {
    /**
     * Clears the previous item before rewiring callbacks, so stale media cannot fire the new
     * listeners.
     */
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
            // Removing the listener before adding it back keeps it registered once, so each event
            // calls the callbacks only once.
            player.removeListener(eventListener)
            eventListener.onErrorListener = onError
            // The ended state calls onReadyListener, so the completion callback is wired to it.
            eventListener.onReadyListener = onCompletion
            eventListener.onNotFoundListener = onUnsupportedFormat
            player.listeners.add(eventListener)
            val uri = MediaEntry.fromUri(datasource)
            // Only http and https schemes use the network factory. Every other string, including
            // one with no scheme, is read as local.
            val httpRequest: DataSourceFactory = if (
                datasource.startsWith("http://") ||
                datasource.startsWith("https://")
            ) {
                HttpDataSourceFactory(1)
            } else {
                LocalDataSourceFactory(AppProvider.get())
            }
            val source = ExtractorsFactory()
            synchronized(source) {
                source.enabled = true
            }
            val mediaSource = MediaSourceFactory(
                httpRequest, source
            ).createMediaSource(uri)
            player.checkThread()
            val mediaSources = listOf(mediaSource)
            player.checkThread()
            player.setMediaSources(mediaSources)
            // onPrepared runs once prepare has been called, before the player reports ready. Any
            // exception while setting up goes to onError instead.
            player.prepare()
            onPrepared()
        } catch (e: Exception) {
            onError()
        }
    }
}
