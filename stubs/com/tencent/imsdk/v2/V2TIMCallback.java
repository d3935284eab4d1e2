// Stand-in for the Tencent IM SDK class V2TIMCallback (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Result of an operation that returns nothing. The stand-in calls it on the main thread. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
