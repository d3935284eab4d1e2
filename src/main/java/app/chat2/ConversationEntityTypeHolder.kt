package app.chat2

import com.garrevex.phonelive.bean.ConversationEntity
import com.google.gson.reflect.TypeToken

/** Keeps the generic type at runtime for parsing a ConversationEntity (the name edit screen). */
class ConversationEntityTypeHolder : TypeToken<ConversationEntity?>()
