// Stand-in for com.ss.bduploader.BDVideoInfo of the ByteDance/BytePlus VOD SDK's uploader: no
// registry serves that SDK. What a finished upload gives back.
package com.ss.bduploader;

public class BDVideoInfo {
    private final String vid;
    private final String filePath;
    private final long fileSize;
    private final String md5;

    public BDVideoInfo(String vid, String filePath, long fileSize, String md5) {
        this.vid = vid;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.md5 = md5;
    }

    public String getVid() {
        return vid;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMd5() {
        return md5;
    }

    @Override
    public String toString() {
        return "BDVideoInfo{vid=" + vid + ", filePath=" + filePath + ", fileSize=" + fileSize + "}";
    }
}
