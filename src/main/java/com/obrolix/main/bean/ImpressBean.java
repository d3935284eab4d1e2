package com.obrolix.main.bean;

/**
 * An impression tag shown on a profile.
 */
public class ImpressBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
