/*
 * Carries a search word and the starting post to the post pager across a Parcel. writeToParcel
 * writes the parent's fields first and then the keyword, and the Parcel constructor reads them
 * back in that same order; a field added to one must go in at the same spot in the other.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Posts found by a search word, from the given post on.
 */
public class SearchPostPreData extends BasePostPreData {

    private String keyword;

    public SearchPostPreData(String keyword, PostInfoBean postBean) {
        super(postBean);
        this.keyword = keyword;
    }

    protected SearchPostPreData(Parcel in) {
        super(in);
        this.keyword = in.readString();
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(keyword);
    }

    public static final Parcelable.Creator<SearchPostPreData> CREATOR = new Parcelable.Creator<SearchPostPreData>() {
        @Override
        public SearchPostPreData createFromParcel(Parcel in) {
            return new SearchPostPreData(in);
        }

        @Override
        public SearchPostPreData[] newArray(int size) {
            return new SearchPostPreData[size];
        }
    };
}
