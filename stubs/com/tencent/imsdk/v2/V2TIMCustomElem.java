// Stand-in for the Tencent IM SDK class V2TIMCustomElem (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Custom content of a message: the app's own bytes (JSON in this app). */
public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] getData() {
        return data;
    }
}
