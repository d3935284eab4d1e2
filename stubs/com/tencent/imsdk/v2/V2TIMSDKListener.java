// Stand-in for the Tencent IM SDK class V2TIMSDKListener (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/**
 * Connection events. The stand-in has no network: initSDK reports connecting and then connected,
 * on the main thread. Subclasses override what they need.
 */
public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }
}
