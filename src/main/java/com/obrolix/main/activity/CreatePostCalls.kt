package com.obrolix.main.activity

import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import java.io.File

// CreatePostActivity calls its player and image strip by the short member names of the merged
// ExoPlayer / RecyclerView; these hand each call to the library's public API.

/** ExoPlayer.Builder.build(). */
internal fun ExoPlayer.Builder.a(): ExoPlayer = build()

/** Pauses playback (the screen keeps its source). */
internal fun ExoPlayer.Q0() = pause()

/** Releases the player when the screen goes away. */
internal fun ExoPlayer.B1() = release()

/** The player's application-thread check before a source change; the public calls make it themselves. */
internal fun ExoPlayer.S1() {
}

/** Replaces the playlist with [sources]. */
internal fun ExoPlayer.G1(sources: List<MediaSource>) = setMediaSources(sources)

/** Prepares the current source. */
internal fun ExoPlayer.A1() = prepare()

/** The player's listener set: `l.a(listener)` adds a listener. */
internal val ExoPlayer.l: PlayerListenerSet get() = PlayerListenerSet(this)

internal class PlayerListenerSet(private val player: ExoPlayer) {
    fun a(listener: Player.Listener) = player.addListener(listener)
}

/** Jumps the list to [position] (scrollToPosition). */
internal fun RecyclerView.j0(position: Int) = scrollToPosition(position)

/** A picked file as an upload item; the screen holds its files as File? / untyped list entries. */
internal fun LocalMediaItem(file: Any?, type: Int) = app.dispatch4.LocalMediaItem(file as File, type)

/** The file of an image strip bean (the strip's adapter keeps its beans in an untyped list). */
internal var Any?.imageFile: File?
    get() = (this as com.obrolix.main.bean.ActiveImageBean).imageFile
    set(value) {
        (this as com.obrolix.main.bean.ActiveImageBean).imageFile = value
    }
