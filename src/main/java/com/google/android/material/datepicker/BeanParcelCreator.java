/*
 * Turns a parcel back into one of five beans, or makes an empty array of that bean's type, chosen
 * by the selector fixed at construction: 9 PaginationInfoBean, 10 PostCommentBean, 11
 * PostInfoBean, 13 SearchUserBean, 16 UserBean. Both methods switch on the same numbers, so a
 * selector added to one switch must be added to the other.
 */
package com.google.android.material.datepicker;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrolix.common.bean.PaginationInfoBean;
import com.obrolix.common.bean.PostCommentBean;
import com.obrolix.common.bean.PostInfoBean;
import com.obrolix.common.bean.SearchUserBean;
import com.obrolix.common.bean.UserBean;

/**
 * One Parcelable.Creator shared by the app's parcelable beans; the selector passed to the
 * constructor picks the bean it reads and the array type it makes.
 */
@SuppressWarnings("unchecked")
public final class BeanParcelCreator<T> implements Parcelable.Creator<T> {

    /**
     * Final, so one instance always builds the same bean type; the unchecked casts rely on T
     * matching it.
     */
    private final int selector;

    public BeanParcelCreator(int selector) {
        this.selector = selector;
    }

    @Override
    public T createFromParcel(Parcel in) {
        switch (selector) {
            case 9:
                return (T) new PaginationInfoBean(in);
            case 10:
                return (T) new PostCommentBean(in);
            case 11:
                return (T) new PostInfoBean(in);
            case 13:
                return (T) new SearchUserBean(in);
            case 16:
                return (T) new UserBean(in);
            // Any other selector, such as 12, fails at once instead of returning null.
            default:
                throw new IllegalStateException("no parcelable for selector " + selector);
        }
    }

    @Override
    public T[] newArray(int size) {
        switch (selector) {
            case 9:
                return (T[]) new PaginationInfoBean[size];
            case 10:
                return (T[]) new PostCommentBean[size];
            case 11:
                return (T[]) new PostInfoBean[size];
            case 13:
                return (T[]) new SearchUserBean[size];
            case 16:
                return (T[]) new UserBean[size];
            default:
                throw new IllegalStateException("no parcelable for selector " + selector);
        }
    }
}
