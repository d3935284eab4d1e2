/*
 * Captures ImgMsgExt as a Gson TypeToken so its generic type survives for deserialization.
 */
package app.chat3

import com.garrevex.phonelive.bean.ImgMsgExt
import com.google.gson.reflect.TypeToken

class ImgMsgExtAdapter : TypeToken<ImgMsgExt>()
