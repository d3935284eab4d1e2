/*
 * Relays an IM SDK file download to lambdas. Failures and percent progress pass straight through.
 * A finished file is either handed to onFileReady with the given width and height, or, if its MD5
 * equals one of two fixed digests, flagged on the message with a fixed local custom int and
 * reported through onInvalidFile.
 */
package app.chat3

import app.media.AppUtils
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import java.io.File

class FileDownloadCallback(private val filePath: String,
                           private val message: V2TIMMessage,
                           private val onInvalidFile: () -> Unit,
                           private val onFileReady: (String, Int, Int) -> Unit,
                           private val width: Int,
                           private val height: Int,
                           private val onFailed: () -> Unit,
                           private val onProgressChanged: (Int) -> Unit
) : V2TIMDownloadCallback {
    //失败
    override fun onError(error: Int, errorMessage: String?) {
        onFailed()
    }
    //进度
    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
        // Example: 512 of 2048 bytes gives 512 / 2048 * 100 = 25.
        val progress = (progressInfo.currentSize.toFloat() / progressInfo.totalSize * 100).toInt()
        onProgressChanged(progress)
    }
    //成功
    override fun onSuccess() {
        //检测下载的文件是否是无效参数文件，如果是隐藏他
        val imgFile = File(filePath)

        //只有小于8700字节的文件才校验md5
        if(imgFile.length() < 8700){
            // Hashing reads the whole file into memory, so only files under 8700 bytes are
            // checked; larger files always go to onFileReady.
            val md5 = AppUtils.md5(imgFile.readBytes())

            if(md5 == "55b6688f665c01f67c74f6984a994d81" || md5 == "68247af79407ef5a1d6fdfd36fbe2b8d"){
                //隐藏参数配置文件
                message.setLocalCustomInt(-8888)
                onInvalidFile()
            }else{
                onFileReady(filePath, width, height)
            }

        }else{
            onFileReady(filePath, width, height)
        }


    }

}
