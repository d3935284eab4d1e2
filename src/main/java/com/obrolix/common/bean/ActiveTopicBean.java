/*
 * Holds one topic as fastjson reads it and carries it across screens in a parcel. JSON keys that
 * differ from the field names are bound by annotations on the setters. The parcel constructor and
 * writeToParcel must keep one field order, and the getters derive a total count and a follow
 * boolean from the stored numbers.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A topic (label) posts can be filed under: its owner, name, cover, description, follower count
 * and post counts, read from the server's names (fans, description, dynamic_nums, isattent,
 * thumb_format). Passed between screens both as Serializable and as Parcelable.
 */
@Keep
public class ActiveTopicBean implements Parcelable, Serializable {
    private String id;
    private String uid;
    private String name;
    private String thumb;
    private String thumbFormat;
    private String des;
    /**
     * Starts as "0" so a topic with no fans key still shows a count.
     */
    private String fansNum = "0";
    private int num;
    /**
     * Set from the JSON key dynamic_nums; getConcatNum adds it to num.
     */
    private int num2;
    /** 1 when the viewer follows the topic. */
    private int followed;
    /**
     * Starts empty rather than null, but a parcel that held a null list gives null back through
     * createStringArrayList.
     */
    private List<String> peekPosts = new ArrayList<>();

    public ActiveTopicBean() {
    }

    /** Reads in the order writeToParcel writes. */
    public ActiveTopicBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        name = in.readString();
        thumb = in.readString();
        thumbFormat = in.readString();
        des = in.readString();
        fansNum = in.readString();
        num = in.readInt();
        num2 = in.readInt();
        followed = in.readInt();
        peekPosts = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten scalars, then the list; adding, removing or reordering a field here without
        // the same change in the parcel constructor shifts every later read.
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(thumb);
        dest.writeString(thumbFormat);
        dest.writeString(des);
        dest.writeString(fansNum);
        dest.writeInt(num);
        dest.writeInt(num2);
        dest.writeInt(followed);
        dest.writeStringList(peekPosts);
    }

    @Override
    public int describeContents() {
        // 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling; without it the class cannot
     * be read back from a Parcel.
     */
    public static final Parcelable.Creator<ActiveTopicBean> CREATOR = new Parcelable.Creator<ActiveTopicBean>() {
        @Override
        public ActiveTopicBean createFromParcel(Parcel in) {
            return new ActiveTopicBean(in);
        }

        @Override
        public ActiveTopicBean[] newArray(int size) {
            return new ActiveTopicBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumbFormat() {
        return thumbFormat;
    }

    @JSONField(name = "thumb_format")
    public void setThumbFormat(String thumbFormat) {
        this.thumbFormat = thumbFormat;
    }

    public String getDes() {
        return des;
    }

    @JSONField(name = "description")
    public void setDes(String des) {
        this.des = des;
    }

    /** The follower count as the server sends it (a number in a string). */
    public String getFansNum() {
        return fansNum;
    }

    @JSONField(name = "fans")
    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum2() {
        return num2;
    }

    @JSONField(name = "dynamic_nums")
    public void setNum2(int num2) {
        this.num2 = num2;
    }

    /** Both counts together: the topic's total. */
    public int getConcatNum() {
        // For example, num 3 and num2 5 give 8; the sum is not stored, so it always reflects the
        // current values of both fields.
        return num + num2;
    }

    public int getFollowed() {
        return followed;
    }

    @JSONField(name = "isattent")
    public void setFollowed(int followed) {
        this.followed = followed;
    }

    /**
     * Only 1 counts as followed; 0, or any other number the server sends, reads as false.
     */
    public boolean isFollowed() {
        return followed == 1;
    }

    /** Follow flag as a boolean (the topic info answer's isAttention): true stores 1. */
    public void setFollowed(boolean followed) {
        // Overloads the fastjson-bound int setter; after setFollowed(true), isFollowed() gives
        // true and getFollowed() gives 1.
        this.followed = followed ? 1 : 0;
    }

    public List<String> getPeekPosts() {
        return peekPosts;
    }

    public void setPeekPosts(List<String> peekPosts) {
        this.peekPosts = peekPosts;
    }
}
