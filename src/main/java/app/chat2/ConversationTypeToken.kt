/*
 * Gson type token that carries ConversationEntity as the target type.
 */
package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.ConversationEntity

class ConversationTypeToken : TypeToken<ConversationEntity>()
