// Stand-in for the Tencent IM SDK class V2TIMSendCallback (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Result of sendMessage, with upload progress (0-100) for image and sound messages. */
public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
