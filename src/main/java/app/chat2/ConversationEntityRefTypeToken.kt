/*
 * Gives Gson a concrete TypeToken subclass that fixes the captured type as ConversationEntity.
 */
package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.ConversationEntity

class ConversationEntityRefTypeToken : TypeToken<ConversationEntity>()
