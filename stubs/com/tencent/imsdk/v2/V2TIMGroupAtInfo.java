// Stand-in for the Tencent IM SDK class V2TIMGroupAtInfo (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** An unread @mention of the conversation's owner in a group, until its unread count is cleared. */
public class V2TIMGroupAtInfo {
    public static final int TIM_AT_ME = 1;

    private final long seq;
    private final int atType;

    V2TIMGroupAtInfo(long seq, int atType) {
        this.seq = seq;
        this.atType = atType;
    }

    long getSeq() {
        return seq;
    }

    public int getAtType() {
        return atType;
    }
}
