package com.obrolix.common.bean;

/** A finished VOD upload: the id the video got and the local file it came from. */
public class VODUploadResult {
    private final String vid;
    private final String filePath;
    /** The cover image the VOD space made for the video, or null when the upload gave none. */
    private final String coverUri;

    public VODUploadResult(String vid, String filePath) {
        this(vid, filePath, null);
    }

    public VODUploadResult(String vid, String filePath, String coverUri) {
        this.vid = vid;
        this.filePath = filePath;
        this.coverUri = coverUri;
    }

    /** The video id the post is sent with (the same as {@link #getVid()}). */
    public String getVideoId() {
        return vid;
    }

    public String getCoverUri() {
        return coverUri;
    }

    public String getVid() {
        return vid;
    }

    public String getFilePath() {
        return filePath;
    }
}
