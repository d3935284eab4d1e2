package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the post pager opens with: the post to start from. Each kind of feed adds the key it loads
 * by (a user, a topic, a search word, a chat).
 */
public abstract class ShortVideoResourcePreData implements Parcelable {

    private PostInfoBean postBean;

    protected ShortVideoResourcePreData(PostInfoBean postBean) {
        this.postBean = postBean;
    }

    protected ShortVideoResourcePreData(Parcel in) {
        this.postBean = in.readParcelable(PostInfoBean.class.getClassLoader());
    }

    public PostInfoBean getPostBean() {
        return postBean;
    }

    public void setPostBean(PostInfoBean postBean) {
        this.postBean = postBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(postBean, flags);
    }
}
