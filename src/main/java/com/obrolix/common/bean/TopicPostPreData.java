/*
 * Carries a topic id and the starting post across a Parcel. The parent's fields are written first
 * and the topic id last, and the Parcel constructor reads them in the same order, so the two must
 * stay in step.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Posts of one topic, from the given post on.
 */
public class TopicPostPreData extends BasePostPreData {

    private String topicId;

    public TopicPostPreData(String topicId, PostInfoBean postBean) {
        super(postBean);
        this.topicId = topicId;
    }

    protected TopicPostPreData(Parcel in) {
        super(in);
        this.topicId = in.readString();
    }

    public String getTopicId() {
        return topicId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, so a null topicId comes back as null.
        dest.writeString(topicId);
    }

    public static final Parcelable.Creator<TopicPostPreData> CREATOR = new Parcelable.Creator<TopicPostPreData>() {
        @Override
        public TopicPostPreData createFromParcel(Parcel in) {
            return new TopicPostPreData(in);
        }

        @Override
        public TopicPostPreData[] newArray(int size) {
            return new TopicPostPreData[size];
        }
    };
}
