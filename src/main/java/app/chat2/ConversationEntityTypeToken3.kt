package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Keeps the generic type at runtime for parsing one ConversationEntity.
 */
class ConversationEntityTypeToken3 : TypeToken<ConversationEntity?>()
