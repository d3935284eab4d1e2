package com.obrolix.main.bean;

import java.io.File;

/**
 * An image chosen for a new post; no file marks the add cell.
 */
public class ActiveImageBean {
    private File imageFile;
    /** Place of the image in the post's list (PostImageAdapter.updateIndexes keeps it in order). */
    private int index;

    public ActiveImageBean() {
    }

    public ActiveImageBean(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
