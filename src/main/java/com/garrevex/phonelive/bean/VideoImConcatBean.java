package com.garrevex.phonelive.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obrolix.common.bean.PaginationInfoBean;
import com.obrolix.common.bean.UserBean;

/** One row of the interaction notices (new followers list): who, when, and whether I follow back. */
public class VideoImConcatBean {
    private String fromUid;
    private String addTime;
    private int isAttent;
    private UserBean userBean;
    /** The page cursor the list asks for the next page with (beforeId). */
    public PaginationInfoBean paginationInfoBean;

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public int getIsAttent() {
        return isAttent;
    }

    public void setIsAttent(int isAttent) {
        this.isAttent = isAttent;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /** The "pagination" JSON string of the row, read into paginationInfoBean. */
    @JSONField(name = "pagination")
    public void setPagination(String pagination) {
        this.paginationInfoBean = JSON.parseObject(pagination, PaginationInfoBean.class);
    }
}
