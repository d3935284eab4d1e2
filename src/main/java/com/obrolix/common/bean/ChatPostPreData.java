/*
 * Holds a chat's user id, group id and current message id on top of the starting post, and carries
 * them through a Parcel. The parent writes the post first, then writeToParcel appends userId,
 * groupId and nowMsgId, and the Parcel constructor reads them back in that same sequence, so both
 * sides must change together.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Posts shared in one chat (a user's or a group's), starting at the message that holds the post.
 */
public class ChatPostPreData extends ShortVideoResourcePreData {

    private String userId;
    private String groupId;
    private String nowMsgId;

    public ChatPostPreData(String userId, String groupId, String nowMsgId, PostInfoBean postBean) {
        super(postBean);
        this.userId = userId;
        this.groupId = groupId;
        this.nowMsgId = nowMsgId;
    }

    protected ChatPostPreData(Parcel in) {
        super(in);
        this.userId = in.readString();
        this.groupId = in.readString();
        this.nowMsgId = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getNowMsgId() {
        return nowMsgId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Strings are read back by position, not by name: swapping userId and groupId here but not
        // in the constructor would give each value to the other field.
        dest.writeString(userId);
        dest.writeString(groupId);
        dest.writeString(nowMsgId);
    }

    public static final Parcelable.Creator<ChatPostPreData> CREATOR = new Parcelable.Creator<ChatPostPreData>() {
        @Override
        public ChatPostPreData createFromParcel(Parcel in) {
            return new ChatPostPreData(in);
        }

        @Override
        public ChatPostPreData[] newArray(int size) {
            return new ChatPostPreData[size];
        }
    };
}
