package com.obrolix.main.activity

import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
/* left out: merged AndroidVideoCache internals (README)
import appcontext.CommonAppContext
*/
import app.profile.AppUtilities
import app.choosevideo.AbsActivity
/* left out: merged AndroidVideoCache internals (README)
import cacheconfig.ContentBinding
import cachedb.SourceInfoDatabase
*/
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.obrolix.main.R
import com.google.android.exoplayer2.upstream.DefaultDataSource.Factory as DataSourceFactory
/* left out: merged AndroidVideoCache internals (README)
import diskcache.DiskUsage
import diskcache.TouchTask
*/
import com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory as MediaItemSource
/* left out: merged AndroidVideoCache internals (README)
import naming.NameGenerator
*/
import platform.BuildInfo
import com.google.android.exoplayer2.MediaItem as MediaEntry
import com.google.android.exoplayer2.ExoPlayer.Builder as PlayerBuilder
import com.google.android.exoplayer2.ExoPlayer as PlayerInstance
import app.ui.listeners.VideoPlayerListener
/* left out: merged AndroidVideoCache internals (README)
import videocache.StorageHelper
import videocache.VideoCacheServer
*/
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections

class ActiveVideoPlayActivity : AbsActivity() {

    private var playerView: StyledPlayerView? = null

    private var controlView: View? = null
    private var errorView: View? = null
    private var coverImage: ImageView? = null

    var player: PlayerInstance? = null
    var isReleased: Boolean = false

    private var playWhenReady: Boolean = true
    private var windowIndex: Int = 0
    private var positionMs: Long = 0

    private var videoPath: String? = ""
    var videoUrl: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_video_play
    }

    override fun initViews() {
        val intent = intent
        videoPath = intent.getStringExtra("videoPath")
        videoUrl = intent.getStringExtra("url")

        playerView = findViewById(R.id.player_view)

        controlView = findViewById(R.id.ll_cover)

        errorView = findViewById(R.id.error_view)
        coverImage = findViewById(R.id.iv_preview)
    }

    private fun initPlayer() {
        val newPlayer = PlayerBuilder(this).build()
        player = newPlayer

        // Player release follows the usual split: API 24+ allows several resumed windows, so the
        // player lives from onStart to onStop; older versions use onResume to onPause.
        newPlayer.addListener(VideoPlayerListener(this, 0))

/* left out: merged AndroidVideoCache internals (README)
        // Reuse the application's caching proxy, creating it on first use
        val app = applicationContext as CommonAppContext
        // The proxy is stored on the application, so it is built only once and shared by every
        // later player.
        var proxy = app.proxy
        if (proxy == null) {
            var cacheRoot: File? = null
            val database = SourceInfoDatabase(app, "AndroidVideoCache.db", null, 1)
            var storageState = ""
            try {
                // A NullPointerException here leaves the state empty, which counts as not mounted.
                storageState = Environment.getExternalStorageState()
            } catch (e: NullPointerException) {
                // storage state unavailable, treated as not mounted
            }
            if ("mounted" == storageState) {
                val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
                val appCacheDir = File(File(dataDir, app.packageName), "cache")
                // If the external directory can't be made, cacheRoot stays null and the internal
                // cache dir is used.
                if (!appCacheDir.exists() && !appCacheDir.mkdirs()) {
                    StorageHelper.LOG.warn("Unable to create external cache directory")
                } else {
                    cacheRoot = appCacheDir
                }
            }
            if (cacheRoot == null) {
                cacheRoot = app.cacheDir
            }
            if (cacheRoot == null) {
                // Last fallback when even app.cacheDir is null.
                val path = "/data/data/" + app.packageName + "/cache/"
                StorageHelper.LOG.warn("Can't define system cache directory! '" + path + "%s' will be used.")
                cacheRoot = File(path)
            }
            // This File is created and discarded; the config below always uses app.cacheDir, not
            // cacheRoot.
            File(cacheRoot, "video-cache")
            val diskUsage = DiskUsage()
            val nameGenerator = NameGenerator(1)
            val utilities = AppUtilities(2, 0.toByte())
            val cacheDir = app.cacheDir!!
            val config = ContentBinding(cacheDir, nameGenerator, diskUsage, database, utilities, 26)
            proxy = VideoCacheServer(config)
            app.proxy = proxy
        }
*/

        // videoPath is the source; the "url" extra is read but not used for playback.
        var url = videoPath
        if (url == null) {
            throw NullPointerException("Url can't be null!")
        }
/* left out: merged AndroidVideoCache internals (README)
        val config = proxy.config
        val cacheRoot = config.cacheRoot as File
        val fileName = NameGenerator.generate(url)
        // A file already fully cached is played straight from disk and touched so disk usage keeps
        // it as recently used.
        if (File(cacheRoot, fileName).exists()) {
            val cacheFile = File(config.cacheRoot as File, NameGenerator.generate(url))
            try {
                val diskUsage = config.diskUsage as DiskUsage
                diskUsage.executor.submit(TouchTask(0, diskUsage, cacheFile))
            } catch (e: IOException) {
                VideoCacheServer.LOG.error("Error touching file $cacheFile", e)
            }
            url = Uri.fromFile(cacheFile).toString()
        } else if (proxy.isAlive()) {
            val encoded = try {
                URLEncoder.encode(url, "utf-8")
            } catch (e: UnsupportedEncodingException) {
                throw RuntimeException("Error encoding url", e)
            }
            url = "http://127.0.0.1:" + proxy.port + "/" + encoded
        }
*/

        playerView!!.player = player

        val currentPlayer = player!!
        val mediaSource = MediaItemSource(DataSourceFactory(this)).createMediaSource(MediaEntry.fromUri(Uri.parse(url)))
/* left out: merged ExoPlayer internals (README)
        currentPlayer.checkThread()
*/
        val mediaSources = Collections.singletonList<com.google.android.exoplayer2.source.MediaSource>(mediaSource)
/* left out: merged ExoPlayer internals (README)
        currentPlayer.checkThread()
*/
        currentPlayer.setMediaSources(mediaSources)
        player!!.setPlayWhenReady(playWhenReady)
        // Restores the position saved by releasePlayer, so playback resumes where it stopped.
        player!!.seekTo(windowIndex, positionMs)
        player!!.prepare()

        playerView!!.setControllerShowTimeoutMs(1000)
    }

    override fun onStart() {
        super.onStart()
        if (BuildInfo.sdkInt >= 24) {
            initPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        // The null check also rebuilds the player on API 24+ if onStart didn't leave one.
        if (BuildInfo.sdkInt < 24 || player == null) {
            initPlayer()
        }
    }

    override fun onPause() {
        if (BuildInfo.sdkInt < 24) {
            releasePlayer()
        }
        super.onPause()
    }

    override fun onStop() {
        if (BuildInfo.sdkInt >= 24) {
            releasePlayer()
        }
        super.onStop()
    }

    private fun releasePlayer() {
        // Saves position, window and play state before release so the next initPlayer resumes from
        // them; safe to call twice because player becomes null.
        if (player != null) {
            positionMs = player!!.getCurrentPosition()
            windowIndex = player!!.getCurrentWindowIndex()
            playWhenReady = player!!.getPlayWhenReady()
            player!!.clearMediaItems()
            player!!.stop()
            player!!.release()
            player = null
        }
    }

    override fun onBackPressed() {
        releasePlayer()
        super.onBackPressed()
    }

    /** The cover image, the play button and the cover layout as the player listener (VideoPlayerListener 0) shows and hides them. */
    val coverView: ImageView get() = coverImage!!
    val btnPlay: View get() = errorView!!
    val holderView: View get() = controlView!!
}
