// Stand-in for the Tencent IM SDK class V2TIMValueCallback (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Result of an operation that returns a value. The stand-in calls it on the main thread. */
public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
