/*
 * Mutable holder for one settings row: every field is written and read through its own accessor
 * pair, with no checks or derived values, so what a setter stores is returned unchanged.
 */
package com.obrolix.main.bean;

import java.util.List;

/**
 * A settings row: id picks how the row looks and acts, checked is a switch row's state.
 */
public class SettingBean {
    private int id;
    private String name;
    private String href;
    private boolean checked;
    /**
     * Policy pages nested under this row; it stays null until setList is called, so readers must
     * allow for null as well as an empty list.
     */
    private List<SettingPolicyBean> list;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<SettingPolicyBean> getList() {
        return list;
    }

    public void setList(List<SettingPolicyBean> list) {
        this.list = list;
    }
}
