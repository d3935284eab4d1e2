package app.chat2

import com.garrevex.phonelive.bean.ConversationEntity

/**
 * The type argument ConversationEntity is fixed at class level for TypeToken.
 */
class ConversationEntityTypeToken : x9.a_2<ConversationEntity>()
