package app.chat2

import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Keeps the generic type at runtime for parsing a ConversationEntity.
 */
class ConversationEntityCollectionToken : x9.a_2<ConversationEntity?>()
