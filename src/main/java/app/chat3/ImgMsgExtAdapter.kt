package app.chat3

import com.garrevex.phonelive.bean.ImgMsgExt
import json.TypeAdapterBase

/**
 * Type adapter for ImgMsgExt, with no custom behavior of its own.
 */
class ImgMsgExtAdapter : TypeAdapterBase<ImgMsgExt>()
