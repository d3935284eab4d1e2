package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * The type argument ConversationEntity is fixed at class level for TypeToken.
 */
class ConversationEntityTypeToken : TypeToken<ConversationEntity>()
