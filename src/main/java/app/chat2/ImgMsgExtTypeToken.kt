package app.chat2

import com.garrevex.phonelive.bean.ImgMsgExt
import com.google.gson.reflect.TypeToken

/** Keeps the generic type at runtime for parsing an image message extra. */
class ImgMsgExtTypeToken : TypeToken<ImgMsgExt?>()
