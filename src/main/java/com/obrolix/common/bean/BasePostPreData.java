package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A single post and nothing to load after it.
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
