/*
 * Carries the cursor values for fetching the next page of a list. fastjson maps them to JSON keys
 * such as "before_id", and the class can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same four strings in the same order, so they
 * must be changed together.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.android.material.datepicker.BeanParcelCreator;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class PaginationInfoBean implements Parcelable {
    /**
     * 上一页最后一条id.
     */
    private String beforeId;
    /**
     * 上一页最后一条的用户id.
     */
    private String beforeUserId;
    /**
     * 推荐id.
     */
    private String recommendId = "";
    /**
     * 节点时间.
     */
    private String nodeTime = "";

    /**
     * Leaves beforeId and beforeUserId null, while recommendId and nodeTime start as empty
     * strings.
     */
    public PaginationInfoBean() {}

    /**
     * Reads in exactly the order writeToParcel writes, so swapping two lines on one side silently
     * swaps values. A null written for recommendId or nodeTime comes back null, replacing the
     * empty-string default.
     */
    public PaginationInfoBean(Parcel in) {
        beforeId = in.readString();
        beforeUserId = in.readString();
        recommendId = in.readString();
        nodeTime = in.readString();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(beforeId);
        dest.writeString(beforeUserId);
        dest.writeString(recommendId);
        dest.writeString(nodeTime);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The creator is built from BeanParcelCreator with selector 9, so it is shared code and not
     * defined in this class.
     */
    public static final Creator<PaginationInfoBean> CREATOR = new BeanParcelCreator(9);

    @JSONField(name = "before_id")
    public String getBeforeId() {
        return beforeId;
    }

    @JSONField(name = "before_id")
    public void setBeforeId(String beforeId) {
        this.beforeId = beforeId;
    }

    @JSONField(name = "before_uid")
    public String getBeforeUserId() {
        return beforeUserId;
    }

    @JSONField(name = "before_uid")
    public void setBeforeUserId(String beforeUserId) {
        this.beforeUserId = beforeUserId;
    }

    @JSONField(name = "recommend_id")
    public String getRecommendId() {
        return recommendId;
    }

    @JSONField(name = "recommend_id")
    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    @JSONField(name = "node_time")
    public String getNodeTime() {
        return nodeTime;
    }

    @JSONField(name = "node_time")
    public void setNodeTime(String nodeTime) {
        this.nodeTime = nodeTime;
    }
}
