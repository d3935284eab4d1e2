package com.obrolix.common.bean;

/** A finished VOD upload: the id the video got and the local file it came from. */
public class VODUploadResult {
    private final String vid;
    private final String filePath;

    public VODUploadResult(String vid, String filePath) {
        this.vid = vid;
        this.filePath = filePath;
    }

    public String getVid() {
        return vid;
    }

    public String getFilePath() {
        return filePath;
    }
}
