/*
 * Keeps the list of posts already on screen with the index of the tapped one, so the pager can
 * open among them, and carries both through a Parcel after the parent's post.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The "guess you like" posts already on screen, opened at the one tapped (nowIndex in allData).
 */
public class GuessYourLikePostPreData extends ShortVideoResourcePreData {

    private ArrayList<PostInfoBean> allData;
    private int nowIndex;

    public GuessYourLikePostPreData(List<PostInfoBean> allData, int nowIndex, PostInfoBean postBean) {
        super(postBean);
        // The list is copied, so later changes to the caller's list do not reach this object; a
        // null list throws NullPointerException.
        this.allData = new ArrayList<>(allData);
        this.nowIndex = nowIndex;
    }

    protected GuessYourLikePostPreData(Parcel in) {
        super(in);
        // Read in the order written: the parent's post, then the typed list built with
        // PostInfoBean.CREATOR, then the index.
        this.allData = in.createTypedArrayList(PostInfoBean.CREATOR);
        this.nowIndex = in.readInt();
    }

    public ArrayList<PostInfoBean> getAllData() {
        return allData;
    }

    public int getNowIndex() {
        return nowIndex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(allData);
        dest.writeInt(nowIndex);
    }

    public static final Parcelable.Creator<GuessYourLikePostPreData> CREATOR = new Parcelable.Creator<GuessYourLikePostPreData>() {
        @Override
        public GuessYourLikePostPreData createFromParcel(Parcel in) {
            return new GuessYourLikePostPreData(in);
        }

        @Override
        public GuessYourLikePostPreData[] newArray(int size) {
            return new GuessYourLikePostPreData[size];
        }
    };
}
