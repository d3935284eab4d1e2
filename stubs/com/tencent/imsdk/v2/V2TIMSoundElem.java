// Stand-in for the Tencent IM SDK class V2TIMSoundElem (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

import java.io.File;

/**
 * Voice content. The sender's copy keeps the recorded file's path; sending stores a copy that
 * stands in for the uploaded file, which getUrl and downloadSound serve.
 */
public class V2TIMSoundElem extends V2TIMElem {
    /** Local recording; empty on received copies. */
    final String path;
    final int duration;
    /** Stored copy, set on send. */
    File stored;
    String uuid = "";
    /** What speech recognition would give for this clip; set only by V2TIMManager.standInSetRecognisedText. */
    volatile String recognisedText;

    V2TIMSoundElem(String path, int duration) {
        this.path = path == null ? "" : path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    /** Length in seconds, as given to createSoundMessage. */
    public int getDuration() {
        return duration;
    }

    /**
     * The stored copy's file:// URL. The stand-in answers at once, on the caller's thread (the
     * lookup is local), and fails for a clip not yet sent.
     */
    public void getUrl(V2TIMValueCallback<? super String> callback) {
        if (callback == null) {
            return;
        }
        File file = stored;
        if (file == null || !file.exists()) {
            callback.onError(StandInStore.ERR_FILE_NOT_FOUND, "sound not uploaded");
        } else {
            callback.onSuccess(StandInStore.urlOf(file));
        }
    }

    /** Copies the stored clip to path, reporting byte progress, then onSuccess. */
    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        StandInStore.download(stored, path, callback);
    }

    /**
     * Speech to text. The stand-in has no recogniser: it answers the text set for this clip with
     * V2TIMManager.standInSetRecognisedText, and otherwise fails as recognition without a result
     * does. language is accepted as given.
     */
    public void convertVoiceToText(String language, V2TIMValueCallback<? super String> callback) {
        String text = recognisedText;
        if (stored == null) {
            StandInStore.failValue(callback, StandInStore.ERR_FILE_NOT_FOUND, "sound not uploaded");
        } else if (text == null || text.isEmpty()) {
            StandInStore.failValue(callback, StandInStore.ERR_VOICE_TO_TEXT, "no speech recognised");
        } else {
            StandInStore.succeed(callback, text);
        }
    }
}
