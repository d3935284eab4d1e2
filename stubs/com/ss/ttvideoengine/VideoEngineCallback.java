// Stand-in for com.ss.ttvideoengine.VideoEngineCallback of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. The events an engine reports, all on the main thread;
// every method has an empty default so listeners override only what they need.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;

public interface VideoEngineCallback {
    default void onPrepared(TTVideoEngine engine) {
    }

    /** The first frame is ready to be shown (also for an engine that is only prepared). */
    default void onReadyForDisplay(TTVideoEngine engine) {
    }

    /** Playback showed its first frame. */
    default void onRenderStart(TTVideoEngine engine) {
    }

    default void onFirstAVSyncFrame(TTVideoEngine engine) {
    }

    /** One of TTVideoEngine.PLAYBACK_STATE_*. */
    default void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    }

    /** One of TTVideoEngine.LOAD_STATE_*. */
    default void onLoadStateChanged(TTVideoEngine engine, int loadState) {
    }

    /** Position in milliseconds, reported about every 500 ms while playing. */
    default void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int currentPlaybackTime) {
    }

    default void onCompletion(TTVideoEngine engine) {
    }

    default void onError(Error error) {
    }
}
