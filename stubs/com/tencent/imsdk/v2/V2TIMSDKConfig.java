// Stand-in for the Tencent IM SDK class V2TIMSDKConfig (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Options for initSDK. The stand-in only keeps the log level; it writes no log. */
public class V2TIMSDKConfig {
    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    int getLogLevel() {
        return logLevel;
    }
}
