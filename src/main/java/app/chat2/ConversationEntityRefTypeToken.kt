package app.chat2

import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Same type argument as ConversationEntityTypeToken, kept as a separate class.
 */
class ConversationEntityRefTypeToken : x9.a_2<ConversationEntity>()
