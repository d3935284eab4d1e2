package com.obrolix.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A user recommended to follow (the server's user_nickname is the name); checked marks the ones
 * picked.
 */
public class RecommendBean {
    private String id;
    private String avatar;
    private String userNiceName;
    private String fans;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** Flips the row's check mark (tap on a recommended user). */
    public void toggleChecked() {
        checked = !checked;
    }
}
