package com.obrolix.common.bean;

/**
 * One row of the video album list: the album's first video (its name and cover) and how many
 * videos it holds.
 */
public class ChooseVideoGroupItem {
    private final ChooseVideoGroupBean bean;
    private final int count;

    public ChooseVideoGroupItem(ChooseVideoGroupBean bean, int count) {
        this.bean = bean;
        this.count = count;
    }

    public ChooseVideoGroupBean getBean() {
        return bean;
    }

    public int getCount() {
        return count;
    }
}
