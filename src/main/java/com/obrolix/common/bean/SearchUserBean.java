/*
 * Extends UserBean with a search result's follow and mutual-follow state and a pagination cursor,
 * decoded through fastjson accessors. Its Parcel form appends these fields after the parent's, and
 * the raw pagination JSON string is turned into a cached bean on first call to
 * getPaginationInfoBean.
 */
package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.android.material.datepicker.BeanParcelCreator;

import com.alibaba.fastjson.JSON;

@Keep
public class SearchUserBean extends UserBean {

    /**
     * Declared on this class so that Android rebuilds a SearchUserBean, not the parent type, from
     * a Parcel.
     */
    public static final Parcelable.Creator<SearchUserBean> CREATOR = new BeanParcelCreator(13);

    //是否已关注
    private int attention;

    /**
     * Mutual follow state
     * 1    mutual follow
     */
    private Integer mutualAttention;

    private String paginationInfo;
    private PaginationInfoBean paginationInfoBean;


    public SearchUserBean() {
    }

    /**
     * Subclass fields are read after the UserBean fields and must match the order in
     * writeToParcel: attention, then paginationInfo, then mutualAttention.
     */
    public SearchUserBean(Parcel in) {
        super(in);
        attention = in.readInt();
        paginationInfo = in.readString();
        // readValue pairs with writeValue, which records a type tag, so a null mutualAttention
        // survives the round trip where readInt could not hold null.
        mutualAttention = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // Parent fields go first because the Parcel constructor calls super(in) before reading
        // these three.
        super.writeToParcel(dest, i);
        dest.writeInt(attention);
        dest.writeString(paginationInfo);
        dest.writeValue(mutualAttention);
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "isattention")
    public int getAttention() {
        return attention;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "isattention")
    public void setAttention(int attention) {
        this.attention = attention;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "pagination")
    @com.google.gson.annotations.SerializedName("pagination")
    public String getPaginationInfo() {
        return paginationInfo;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "pagination")
    @com.google.gson.annotations.SerializedName("pagination")
    public void setPaginationInfo(String paginationInfo) {
        this.paginationInfo = paginationInfo;
    }

    /**
     * Never returns null: empty or unparsable input caches a default bean. Parsing uses fastjson's
     * JSON.parseObject directly, and once the bean is cached, later setPaginationInfo calls do not
     * refresh it.
     */
    public PaginationInfoBean getPaginationInfoBean() {
        if (paginationInfoBean == null)
            if (TextUtils.isEmpty(paginationInfo)) {
                paginationInfoBean = new PaginationInfoBean();
            } else
                try {
                    paginationInfoBean = (PaginationInfoBean) JSON.parseObject(paginationInfo, PaginationInfoBean.class);
                } catch (Exception e) {
                    paginationInfoBean = new PaginationInfoBean();
                }

        return paginationInfoBean;
    }

    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
    public boolean isMutualAttention() {
        // The null check comes first because comparing a null Integer with 1 would unbox it and
        // throw; only exactly 1 counts as mutual.
        return mutualAttention != null && mutualAttention == 1;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "mutual_attention")
    public Integer getMutualAttention() {
        return mutualAttention;
    }

    @com.alibaba.fastjson.annotation.JSONField(name = "mutual_attention")
    public void setMutualAttention(Integer mutualAttention) {
        this.mutualAttention = mutualAttention;
    }
}
