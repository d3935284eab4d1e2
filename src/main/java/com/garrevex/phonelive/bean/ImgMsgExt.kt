/*
 * Stores four copies of one image message, each with a path or URL plus width and height, and
 * returns the first that exists as a local file.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep
import java.io.File

@Keep
data class ImgMsgExt(
    //local
    var localImgPath: String = "",
    var localImgWidth: Int = 0,
    var localImgHeight: Int = 0,
    //origin
    var originImgUrl: String = "",
    var originImgWidth: Int = 0,
    var originImgHeight: Int = 0,
    //large
    var largeImgUrl: String = "",
    var largeImgWidth: Int = 0,
    var largeImgHeight: Int = 0,
    //thumb
    var thumbImgUrl: String = "",
    var thumbImgWidth: Int = 0,
    var thumbImgHeight: Int = 0
) :MsgExtData {

    /**
     * 优先级：本地图片 > 原图 > 大图 > 缩略图
     */
    fun canUseImgUrl() : String? {
        return when {
            File(localImgPath).exists() -> localImgPath
            // A URL field counts here only when its string names an existing local file.
            File(originImgUrl).exists() -> originImgUrl
            File(largeImgUrl).exists() -> largeImgUrl
            File(thumbImgUrl).exists() -> thumbImgUrl
            else -> null
        }
    }
}
