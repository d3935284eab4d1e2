/*
 * Gson type token keeping the full Map<String, Any> type for parsing.
 */
package app.chat2

import com.google.gson.reflect.TypeToken

class MapTypeToken : TypeToken<Map<String, Any>>()
