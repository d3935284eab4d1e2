// Stand-in for the Tencent IM SDK class V2TIMTextElem (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** Text content of a message. */
public class V2TIMTextElem extends V2TIMElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }
}
