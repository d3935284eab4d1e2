// Stand-in for com.ss.ttvideoengine.SeekCompletionListener of the ByteDance/BytePlus VOD SDK
// (TTSDK): no registry serves that SDK. Told when a seek has finished.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
