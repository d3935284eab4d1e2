package com.obrolix.common.bean;

/**
 * An image of the device with the album (folder) it is in, as the album loader reads it.
 */
public class ChooseImageGroupBean {
    private final String folderName;
    private final ChooseImageBean imageBean;

    public ChooseImageGroupBean(String folderName, ChooseImageBean imageBean) {
        this.folderName = folderName;
        this.imageBean = imageBean;
    }

    public String getFolderName() {
        return folderName;
    }

    public ChooseImageBean getImageBean() {
        return imageBean;
    }
}
