package app.chat2

import com.garrevex.phonelive.bean.ConversationEntity
import com.google.gson.reflect.TypeToken

/** Keeps the generic type at runtime for parsing a ConversationEntity (the group info screen). */
class ConversationEntityTypeToken2 : TypeToken<ConversationEntity?>()
