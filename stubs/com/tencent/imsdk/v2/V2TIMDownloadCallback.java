// Stand-in for the Tencent IM SDK class V2TIMDownloadCallback (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Result of downloadImage / downloadSound, with byte progress. Called on the main thread. */
public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
