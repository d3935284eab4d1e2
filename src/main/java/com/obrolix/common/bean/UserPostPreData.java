/*
 * Carries a user id and the starting post across a Parcel. The parent's fields go first and the
 * user id last, and the Parcel constructor reads them in that same order, so any new field needs
 * the same position on both sides.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Posts of one user, from the given post on.
 */
public class UserPostPreData extends BasePostPreData {

    private String userId;

    public UserPostPreData(String userId, PostInfoBean postBean) {
        super(postBean);
        this.userId = userId;
    }

    protected UserPostPreData(Parcel in) {
        super(in);
        this.userId = in.readString();
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(userId);
    }

    public static final Parcelable.Creator<UserPostPreData> CREATOR = new Parcelable.Creator<UserPostPreData>() {
        @Override
        public UserPostPreData createFromParcel(Parcel in) {
            return new UserPostPreData(in);
        }

        @Override
        public UserPostPreData[] newArray(int size) {
            return new UserPostPreData[size];
        }
    };
}
