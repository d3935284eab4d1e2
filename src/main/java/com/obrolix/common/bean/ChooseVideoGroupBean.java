package com.obrolix.common.bean;

/**
 * A video of the device with the album (folder) it is in, as the album loader reads it.
 */
public class ChooseVideoGroupBean {
    private final String folderName;
    private final ChooseVideoBean videoBean;

    public ChooseVideoGroupBean(String folderName, ChooseVideoBean videoBean) {
        this.folderName = folderName;
        this.videoBean = videoBean;
    }

    public String getFolderName() {
        return folderName;
    }

    public ChooseVideoBean getVideoBean() {
        return videoBean;
    }
}
