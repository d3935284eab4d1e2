package x9

/** Gson's TypeToken under the name ChatMsgTypeToken extends. */
typealias a_2<T> = com.google.gson.reflect.TypeToken<T>
