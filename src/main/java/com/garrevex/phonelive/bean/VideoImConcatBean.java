package com.garrevex.phonelive.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.obrolix.common.bean.PaginationInfoBean;
import com.obrolix.common.bean.UserBean;

/**
 * One row of the fans / interaction message list: who followed (fromUid, userBean), when
 * (addTime), whether the user follows back (isAttent) and the cursor of the next page.
 */
public class VideoImConcatBean {
    private String fromUid;
    private String addTime;
    private UserBean userBean;
    private int isAttent;
    private String paginationInfo;
    private PaginationInfoBean paginationInfoBean;

    @JSONField(name = "uid")
    public String getFromUid() {
        return fromUid;
    }

    @JSONField(name = "uid")
    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    @JSONField(name = "addtime")
    public String getAddTime() {
        return addTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    @JSONField(name = "isattent")
    public int getIsAttent() {
        return isAttent;
    }

    @JSONField(name = "isattent")
    public void setIsAttent(int isAttent) {
        this.isAttent = isAttent;
    }

    @JSONField(name = "pagination")
    public String getPaginationInfo() {
        return paginationInfo;
    }

    @JSONField(name = "pagination")
    public void setPaginationInfo(String paginationInfo) {
        this.paginationInfo = paginationInfo;
        this.paginationInfoBean = null;
    }

    /** Never null: an empty or unparsable pagination string gives an empty cursor. */
    @JSONField(serialize = false)
    public PaginationInfoBean getPaginationInfoBean() {
        if (paginationInfoBean == null) {
            if (TextUtils.isEmpty(paginationInfo)) {
                paginationInfoBean = new PaginationInfoBean();
            } else {
                try {
                    paginationInfoBean = JSON.parseObject(paginationInfo, PaginationInfoBean.class);
                } catch (Exception e) {
                    paginationInfoBean = new PaginationInfoBean();
                }
            }
        }
        return paginationInfoBean;
    }
}
