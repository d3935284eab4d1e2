package com.obrolix.common.bean;

/**
 * One row of the image album list: the album (its name and first image) and how many images it
 * holds.
 */
public class ChooseImageGroupItem {
    private final ChooseImageGroupBean bean;
    private final int count;

    public ChooseImageGroupItem(ChooseImageGroupBean bean, int count) {
        this.bean = bean;
        this.count = count;
    }

    public ChooseImageGroupBean getBean() {
        return bean;
    }

    public int getCount() {
        return count;
    }
}
