package com.obrolix.main.bean;

/**
 * A policy page listed in the settings: its id, title and address.
 */
public class SettingPolicyBean {
    private int id;
    private String name;
    private String href;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
