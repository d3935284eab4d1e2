package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single post and nothing to load after it; the feeds that go on after their post (search,
 * user, topic) extend it with their key, as the player's start (PostSource.toPostList) takes one.
 */
public class BasePostPreData extends ShortVideoResourcePreData {

    public BasePostPreData(PostInfoBean postBean) {
        super(postBean);
    }

    protected BasePostPreData(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<BasePostPreData> CREATOR = new Parcelable.Creator<BasePostPreData>() {
        @Override
        public BasePostPreData createFromParcel(Parcel in) {
            return new BasePostPreData(in);
        }

        @Override
        public BasePostPreData[] newArray(int size) {
            return new BasePostPreData[size];
        }
    };
}
