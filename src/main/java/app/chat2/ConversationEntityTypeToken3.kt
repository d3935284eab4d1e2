package app.chat2

import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Keeps the generic type at runtime for parsing one ConversationEntity.
 */
class ConversationEntityTypeToken3 : x9.a_2<ConversationEntity?>()
