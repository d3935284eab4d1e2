/*
 * Gson type token used to read a ConversationEntity from JSON.
 */
package app.chat2

import com.google.gson.reflect.TypeToken
import com.garrevex.phonelive.bean.ConversationEntity

class ConversationEntityTypeToken4 : TypeToken<ConversationEntity>()
