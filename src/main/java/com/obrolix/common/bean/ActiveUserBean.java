package com.obrolix.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The author of a post: a user plus whether the viewer follows them (isattention 1) and whether
 * they follow each other.
 */
@Keep
public class ActiveUserBean extends UserBean {
    private int isAttention;
    private boolean mutualAttention;

    public ActiveUserBean() {
    }

    /** Reads the user fields first, then the two follow fields, as writeToParcel writes them. */
    public ActiveUserBean(Parcel in) {
        super(in);
        isAttention = in.readInt();
        mutualAttention = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isAttention);
        dest.writeByte((byte) (mutualAttention ? 1 : 0));
    }

    public static final Parcelable.Creator<ActiveUserBean> CREATOR = new Parcelable.Creator<ActiveUserBean>() {
        @Override
        public ActiveUserBean createFromParcel(Parcel in) {
            return new ActiveUserBean(in);
        }

        @Override
        public ActiveUserBean[] newArray(int size) {
            return new ActiveUserBean[size];
        }
    };

    @JSONField(name = "isattention")
    public int getIsAttention() {
        return isAttention;
    }

    @JSONField(name = "isattention")
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isMutualAttention() {
        return mutualAttention;
    }

    public void setMutualAttention(boolean mutualAttention) {
        this.mutualAttention = mutualAttention;
    }

    /** The follow events carry the flag as 1/0. */
    @JSONField(deserialize = false, serialize = false)
    public void setMutualAttention(int mutualAttention) {
        this.mutualAttention = mutualAttention == 1;
    }
}
