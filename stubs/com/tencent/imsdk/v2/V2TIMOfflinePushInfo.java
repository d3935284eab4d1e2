// Stand-in for the Tencent IM SDK class V2TIMOfflinePushInfo (outside code that can't be had), kept in memory.
package com.tencent.imsdk.v2;

/**
 * Push notification settings passed with sendMessage. The stand-in sends no pushes; the values are
 * kept on the sent message.
 */
public class V2TIMOfflinePushInfo {
    boolean disabled;
    String title = "";
    String desc = "";
    String androidSound = "";
    String oppoChannelID = "";
    String huaweiCategory = "";
    String vivoCategory = "";

    public void disablePush(boolean disable) {
        this.disabled = disable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAndroidSound(String sound) {
        this.androidSound = sound;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }

    public void setAndroidHuaWeiCategory(String category) {
        this.huaweiCategory = category;
    }

    public void setAndroidVIVOCategory(String category) {
        this.vivoCategory = category;
    }
}
