// Stand-in for com.ss.bduploader.BDVideoUploaderListener of the ByteDance/BytePlus VOD SDK's
// uploader: no registry serves that SDK. Hears an upload's progress and end, on the main thread.
package com.ss.bduploader;

public interface BDVideoUploaderListener {
    /** 0 to 100. */
    void onProgress(int percent);

    void onComplete(BDVideoInfo info);

    /** code is one of BDVideoUploader.ERROR_*. */
    void onFail(int code, String message);
}
