// Stand-in for the Tencent IM SDK class V2TIMGroupChangeInfo (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/** One changed group field and its new value, carried by group tips and onGroupInfoChanged. */
public class V2TIMGroupChangeInfo {
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NAME = 1;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION = 3;

    private final int type;
    private final String value;

    V2TIMGroupChangeInfo(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
